/*
 * Parses a phone-number price reply from a JSONObject into public fields. The ints and the phone
 * number use opt getters, so a missing key becomes 0 or an empty string. The four dollar and RMB
 * prices are overwritten only when their key exists. Each subscribeProducts entry becomes a
 * DTGPInAppProduct holding a name, type and product id. Any exception is rethrown unchecked, so a
 * malformed entry aborts parsing after the earlier fields have already been assigned.
 */
package com.tz.common.datatype;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTGPInAppProduct;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class DTGetNumberPriceResponse extends DTRestCallBase {
    private static final String TAG = "DTGetNumberPriceResponse";
    public int result;
    public int countryCode;
    public int areaCode;
    public String phoneNumber;
    public int specialNumber;
    public int price;
    public int extraChargeMonthsCount;
    public int extraChargeMonthsPrice;
    /**
     * Null unless the reply has subscribeProducts. When it does, each fromJson call replaces it
     * with a new list instead of appending.
     */
    public ArrayList<DTGPInAppProduct> subProductList;
    public double yearDollarPrice;
    public double yearRMBPrice;
    public double monthDollarPrice;
    public double monthRMBPrice;
    public String productId;
    public int payFlag;

    public void fromJson(JSONObject json) {
        try {
            result = json.optInt("Result");
            countryCode = json.optInt("countryCode");
            areaCode = json.optInt("areaCode");
            phoneNumber = json.optString("phoneNumber");
            specialNumber = json.optInt("specialNumber");
            price = json.optInt("price");
            extraChargeMonthsCount = json.optInt("extraChargeMonthsCount");
            extraChargeMonthsPrice = json.optInt("extraChargeMonthsPrice");
            // The has() guard matters because optDouble returns NaN for a missing key. With the
            // guard, a missing price keeps its previous value, or 0.0 on a fresh object.
            if (json.has("yearDollarPrice"))
                yearDollarPrice = (double) json.optDouble("yearDollarPrice");
            if (json.has("yearRMBPrice"))
                yearRMBPrice = (double) json.optDouble("yearRMBPrice");
            if (json.has("monthDollarPrice"))
                monthDollarPrice = (double) json.optDouble("monthDollarPrice");
            if (json.has("monthRMBPrice"))
                monthRMBPrice = (double) json.optDouble("monthRMBPrice");

            // Replaced only when the key is present, so on a reply without productId it stays null
            // or keeps its earlier value.
            if (json.has("productId")) {
                productId = json.optString("productId");
                TZLog.i(TAG, "Private Phone, productId: " + productId);
            }

            if (json.has("subscribeProducts")) {
                // getJSONArray throws if the value is not an array, and the catch below rethrows
                // that exception.
                JSONArray jsonSubProducts = json.getJSONArray("subscribeProducts");
                subProductList = new ArrayList<>();
                for (int i = 0; i < jsonSubProducts.length(); i++) {
                    JSONObject element = jsonSubProducts.getJSONObject(i);
                    DTGPInAppProduct inApp = new DTGPInAppProduct();
                    // The entry fields use throwing getters guarded by has(). A key that is
                    // present but has the wrong type still throws; for example, type given as
                    // "abc" aborts the whole parse.
                    if (element.has("name"))
                        inApp.setName(element.getString("name"));

                    if (element.has("type"))
                        inApp.setType(element.getInt("type"));

                    if (element.has("productId")) {
                        String productId = element.getString("productId");
                        TZLog.i(TAG, "Private Phone, productId gp: " + productId);
                        inApp.setProductId(productId);
                        // The same id is stored twice, through setProductId and in gpProductId.
                        inApp.gpProductId = productId;
                    }

                    subProductList.add(inApp);
                }
            }
        } catch (Throwable t) {
            // T is inferred as RuntimeException at this call, so a checked JSONException escapes
            // without a throws clause. The outer throw is never reached, because sneakyThrow
            // always throws first.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
