/*
 * Collects a Braintree purchase as public fields that the caller fills in before sending: the
 * product id and type, amount and quantity, card and cardholder details, billing address, coupon,
 * currency and target number. productType takes one of the PRODUCT_TYPE_ constants. apiVersion
 * starts at 0, and API_VERSION_CARD_VERIFY is 4.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

import org.json.JSONObject;

public class DTBrainTreePurchaseCmd extends DTRestCallBase {
    private static final String TAG = "DTBrainTreePurchaseCmd";

    //product type definition
    public final static int PRODUCT_TYPE_CREDIT = 1;  //buy credit
    public final static int PRODUCT_TYPE_CASH_PRIVATE_NUM = 111;
    public final static int PRODUCT_TYPE_INTETOPUP = 8;
    public final static int PRODUCT_TYPE_PORT_OUT = 20;

    public final static int API_VERSION_CARD_VERIFY = 4;

    /**
     * platform starts as Android, and action and deviceData start as empty strings, so these three
     * are non-null unless they are reassigned.
     */
    public String platform = "Android";
    public String action = "";
    public String productId;
    public String buyInfo;
    public String isoCountryCode;
    public int platformId;
    public int productType;
    public double amount;
    public int quantity;
    public String transactionId;
    public int takeCommission;
    public int asynTopup;
    public String cardholderName;
    public String number;
    public String year;
    public String month;
    public String cvv;
    public String deviceData="";

    public int apiVersion = 0;
    public String cardholderAddress;
    public String cardCity;
    public String cardCountry;
    public String cardPostCode;

    /**
     * Held by reference as an org.json object, and toString leaves it out.
     */
    public JSONObject privateNumInfoJson;
    public String currency;
    public String targetNumber;
    public long couponCode;

    public long couponId;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("  price: ").append(amount).append("  productId:").append(productId).append(" finish.");
        return sb.toString();
    }

    public String makeBuyInfo() {
        String buyInfo = "";

        return buyInfo;
    }
}
