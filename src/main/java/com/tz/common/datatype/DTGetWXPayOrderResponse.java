/*
 * Holds a pay order reply: app id, user id, random key, product, country, quantity, a data string
 * and a server signature, each with a getter and setter. initWithJson logs the whole object and
 * then copies every field from it. Null input returns with nothing changed. Because every key is
 * read with an opt getter, a missing key overwrites any earlier value with 0 or an empty string
 * instead of throwing.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONObject;

public class DTGetWXPayOrderResponse extends DTRestCallBase {
    public static final int EXCEEDQUOTA = 0x0040;
    /**
     * The tag is the class's simple name, so renaming the class changes the log tag.
     */
    private static final String TAG = DTGetWXPayOrderResponse.class.getSimpleName();
    private String appId;
    private long userId;
    private String randomKey;
    private String productId;
    private String isoCountryCode;
    private int quantity;
    private String dataString;
    private String svrSign;

    public DTGetWXPayOrderResponse() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public String getSvrSign() {
        return svrSign;
    }

    public void setSvrSign(String svrSign) {
        this.svrSign = svrSign;
    }

    public void initWithJson(JSONObject wxPayOrderJson) {
        if (wxPayOrderJson == null) {
            return;
        }

        // The full JSON, including svrSign and dataString, is written to the debug log before any
        // field is set.
        TZLog.d(TAG, StringUtils.newBuilder("wxPayOrderJson: ").append(wxPayOrderJson.toString()).toString());

        this.setAppId(wxPayOrderJson.optString("appId"));
        // A missing userId becomes 0, and a missing quantity likewise becomes 0 further down.
        this.setUserId(wxPayOrderJson.optLong("userId"));
        this.setRandomKey(wxPayOrderJson.optString("randomKey"));
        this.setProductId(wxPayOrderJson.optString("productId"));
        this.setIsoCountryCode(wxPayOrderJson.optString("isoCountryCode"));
        this.setQuantity(wxPayOrderJson.optInt("quantity"));
        this.setDataString(wxPayOrderJson.optString("dataString"));
        this.setSvrSign(wxPayOrderJson.optString("svrSign"));
    }
}
