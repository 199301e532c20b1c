/*
 * Decodes the response to a Google Play purchase-delivery call. When the stored error code is 0,
 * it reads balance and flags from the top level, product and purchase details from the nested
 * purchase object, and an optional coupon into local Product, Purchase and Coupon objects. Any
 * exception while doing so is caught and logged. When the error code is 7, it reads only
 * developerPayload into a Purchase. onRestCallResponse does nothing, so all work happens in
 * decodeResponseData.
 */
package app.restcall;

import app.billing.StringUtils;

import com.tz.common.datatype.DTGPDeliverPurchaseResponse;

import me.syvovik.app.im.log.TZLog;

import org.json.JSONObject;

/**
 * Google Play 购买发放结果解码器
 */
public final class GPDeliverPurchaseDecoder extends app.restcall.RestCallDecoder {

	public GPDeliverPurchaseDecoder(String url, int nRestCallCommandTag) {
		super(url, nRestCallCommandTag);
	}

  @Override
	public final void decodeResponseData(final JSONObject jsonObject) {
      TZLog.d("GPDeliverPurchaseDecoder", StringUtils.newBuilder("GPDeliverPurchaseDecoder, decodeResponseData:").append(jsonObject.toString()).toString());

      // Branches on the error code already stored in mRestCallResponse, not on a field of
      // jsonObject.
      if (mRestCallResponse.getErrCode() == 0) {
          try {
              boolean duplicate = jsonObject.optBoolean("duplicate", false);
              int balance = jsonObject.optInt("balance");
              // optDouble yields NaN when the key is absent, while optInt yields 0 and optBoolean
              // yields the given false.
              double creditExchangeRatio = jsonObject.optDouble("creditExchangeRatio");

              JSONObject purchaseJson = jsonObject.optJSONObject("purchase");

              // If the response has no purchase object, purchaseJson is null and this call throws
              // a NullPointerException; the catch below logs it, and every later field is skipped.
              JSONObject productObj = purchaseJson.optJSONObject("product");
              JSONObject actionResult = jsonObject.optJSONObject("actionResult");

              String id = productObj.optString("id");
              String name = productObj.optString("name");
              int amount = productObj.optInt("amount");
              int type = productObj.optInt("type");
              DTGPDeliverPurchaseResponse.Product product = new DTGPDeliverPurchaseResponse.Product(id, name, type, amount);


              int quantity = purchaseJson.optInt("quantity");
              String developerPayload = purchaseJson.optString("developerPayload");
              String orderId = purchaseJson.optString("orderId");
              int totalCredits = purchaseJson.optInt("totalCredits");
              DTGPDeliverPurchaseResponse.Purchase purchase = new DTGPDeliverPurchaseResponse.Purchase();
              purchase.developerPayload = developerPayload;
              purchase.orderId = orderId;
              purchase.product = product;
              purchase.quantity = quantity;
              purchase.totalCredits = totalCredits;

              JSONObject couponJson = jsonObject.optJSONObject("coupon");
              // The coupon is optional: without it, the try block ends after the purchase fields.
              if (couponJson != null) {
                  int couponId = couponJson.optInt("id");
                  int type2 = couponJson.optInt("type");
                  int bonus = couponJson.optInt("bonus");
                  int resultStatus = couponJson.optInt("resultStatus");

                  DTGPDeliverPurchaseResponse.Coupon coupon = new DTGPDeliverPurchaseResponse.Coupon(couponId, type2, bonus, resultStatus);
              }

          } catch (Exception e) {
              TZLog.d("GPDeliverPurchaseDecoder", StringUtils.newBuilder("GPDeliverPurchaseDecoder, e:").append(e.toString()).toString());
          }
      } else if (mRestCallResponse.getErrCode() == 7){
          // For error code 7, developerPayload is read from the top level of the response rather
          // than from a purchase object.
          String developerPayload = jsonObject.optString("developerPayload");
          DTGPDeliverPurchaseResponse.Purchase purchase = new DTGPDeliverPurchaseResponse.Purchase();
          purchase.developerPayload = developerPayload;
      }
	}

    @Override
	public final void onRestCallResponse() {
	}	

}
