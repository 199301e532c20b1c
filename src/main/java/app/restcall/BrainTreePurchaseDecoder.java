/*
 * Turns the JSON body of a card purchase response into a DTBrainTreePurchaseResponse. The
 * constructor installs that response type, and decodeResponseData then fills it from the JSON,
 * choosing which fields to read from the error code the response already holds. Code 0 reads the
 * balance, an optional purchase with an optional product, an optional coupon, and pending and
 * top-up values. Codes 63 and 63066 read only card-check flags.
 */
package app.restcall;

import app.messaging.network.TpClientManager;

import me.syvovik.app.im.datatype.DTBrainTreePurchaseResponse;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONObject;

public final class BrainTreePurchaseDecoder extends RestCallDecoder {
    public BrainTreePurchaseDecoder(String content, int tag) {
        super(content, tag);
        // This replaces the base response object so that the casts in decodeResponseData succeed.
        this.mRestCallResponse = new DTBrainTreePurchaseResponse();
    }

    @Override
    public void decodeResponseData(JSONObject jsonObject) {
        // An exception stops decoding partway. The fields set before it stay on the response, and
        // the failure is not reported.
        try {
            TZLog.i("BrainTreePurchaseDecoder", "decodeResponseData, errorCode:" + jsonObject.toString());
            if (this.mRestCallResponse.getErrCode() == 0) {
                // If "balance" is missing it becomes 0. optDouble without a default returns NaN,
                // so a missing or non-numeric "creditExchangeRatio" gives Float.NaN rather than 0.
                float balance = (float) jsonObject.optDouble("balance", 0);
                float creditExchangeRatio = (float) jsonObject.optDouble("creditExchangeRatio");
                ((DTBrainTreePurchaseResponse) this.mRestCallResponse).balance = balance;
                ((DTBrainTreePurchaseResponse) this.mRestCallResponse).creditExchangeRatio = creditExchangeRatio;

                // If "purchase" is absent or not an object, the response's purchase field is not
                // assigned at all.
                JSONObject purchaseJsonObject = jsonObject.optJSONObject("purchase");
                if (purchaseJsonObject != null) {
                    // org.json opt getters return defaults for missing keys: 0 for the int and the
                    // long, and an empty string for the transaction id.
                    int quantity = purchaseJsonObject.optInt("quantity");
                    String transactionId = purchaseJsonObject.optString("transaction_id");
                    long purchaseTimeMs = purchaseJsonObject.optLong("purchase_date_ms");

                    DTBrainTreePurchaseResponse.Purchase purchase = new DTBrainTreePurchaseResponse.Purchase();
                    purchase.quantity = quantity;
                    purchase.purchaseTimeMs = purchaseTimeMs;
                    purchase.transactionId = transactionId;

                    // If "product" is absent, the purchase is still stored but its product stays
                    // unset. A missing price becomes Float.NaN, as with the exchange ratio.
                    JSONObject productJsonObject = purchaseJsonObject.optJSONObject("product");
                    if (productJsonObject != null) {
                        String productId = productJsonObject.optString("id");
                        String name = productJsonObject.optString("name");
                        int type = productJsonObject.optInt("type");
                        int amount = productJsonObject.optInt("amount");
                        float price = (float) productJsonObject.optDouble("price");
                        String currency = productJsonObject.optString("currency");

                        DTBrainTreePurchaseResponse.Product product = new DTBrainTreePurchaseResponse.Product();
                        product.amount = amount;
                        product.currency = currency;
                        product.id = productId;
                        product.name = name;
                        product.price = price;
                        product.type = type;
                        purchase.product = product;
                    }
                    ((DTBrainTreePurchaseResponse) this.mRestCallResponse).purchase = purchase;
                }

                // The coupon is optional. When it is present, each missing integer inside it reads
                // as 0.
                JSONObject couponJsonObject = jsonObject.optJSONObject("coupon");
                if (couponJsonObject != null) {
                    int id = couponJsonObject.optInt("id");
                    int resultStatus = couponJsonObject.optInt("resultStatus");
                    int bonus = couponJsonObject.optInt("bonus");
                    int type = couponJsonObject.optInt("type");

                    DTBrainTreePurchaseResponse.Coupon coupon = new DTBrainTreePurchaseResponse.Coupon();
                    coupon.id = id;
                    coupon.bonus = bonus;
                    coupon.resultStatus = resultStatus;
                    coupon.type = type;
                    ((DTBrainTreePurchaseResponse) this.mRestCallResponse).coupon = coupon;
                }
                // Both values default to -1 so that a missing key can be told apart from a real 0.
                long pendingTime = jsonObject.optLong("pendingTime", -1);
                int topupType = jsonObject.optInt("topupType", -1);
                ((DTBrainTreePurchaseResponse) this.mRestCallResponse).pendingTime = pendingTime;
                ((DTBrainTreePurchaseResponse) this.mRestCallResponse).topupType = topupType;
            } else if (this.mRestCallResponse.getErrCode() == 63) {
                // For error 63, only the decline flag is read, and it is false when absent. For
                // error 63066, the two card-validation ints are read, and each is 0 when absent.
                // Any other non-zero code leaves every extra field untouched.
                boolean declineCardAtClientSide = jsonObject.optBoolean("declineCardAtClientSide", false);
                ((DTBrainTreePurchaseResponse) this.mRestCallResponse).declineCardAtClientSide = declineCardAtClientSide;
            } else if (this.mRestCallResponse.getErrCode() == 63066) {
                ((DTBrainTreePurchaseResponse) this.mRestCallResponse).validateCardByNative = jsonObject.optInt("validateCardByNative");
                ((DTBrainTreePurchaseResponse) this.mRestCallResponse).validateCardByCS = jsonObject.optInt("validateCardByCS");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestCallResponse() {
        // Nothing is dispatched for this response; only the client manager instance is obtained.
        TpClientManager.getInstance();
    }
}
