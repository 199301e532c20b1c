/*
 * Extends the top-up product list command with a device id, an action and a product JSON object.
 * ACTION_AUTI_FRAUD and ACTION_ORDER are the two named action values.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import org.json.JSONObject;

public class DTInteTopupChooseProductCmd extends DTInteTopupGetProductListCmd {
    public static final String ACTION_AUTI_FRAUD = "AF";
    public static final String ACTION_ORDER = "order";
    public String deviceId;
    public String action;
    public JSONObject productInfo;

    public DTInteTopupChooseProductCmd() {
        super();
    }

    /**
     * action is not printed. productInfo is added only when it is non-null, with no "=" after its
     * label, for example ", productInfo{"id":1}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.newBuilder( "countryCode=").append(this.countryCode).toString());
        sb.append(StringUtils.newBuilder( ", isoCountryCode=").append(this.isoCountryCode).toString());
        sb.append(StringUtils.newBuilder( ", deviceId=").append(this.deviceId).toString());
        sb.append(StringUtils.newBuilder( ", targetNumber=").append(this.targetNumber).toString());
        if (this.productInfo != null) {
            sb.append(StringUtils.newBuilder( ", productInfo").append(this.productInfo.toString()).toString());
        }

        return sb.toString();
    }
}
