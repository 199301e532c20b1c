/*
 * Holds client info from the server: a result code, an ISO country code and whether account-kit
 * login is allowed. fromJson fills these from a JSONObject and reports the account-kit flag to
 * DTTracker. The getters and setters read and write the same public fields.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.tracker.DTTracker;

import org.json.JSONObject;

/**
 * Get client info from server
 */
public class DTClientInfoResponse extends DTRestCallBase {
    public int result;
    public String isoCountryCode;
    public boolean allowAccountKit = false;

    /**
     * getResult and setResult are overridden to use this class's result field, so callers of the
     * base-class methods see the value that fromJson stores.
     */
    @Override
    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int getResult() {
        return this.result;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public boolean isAllowAccountKit() {
        return allowAccountKit;
    }

    public void setAllowAccountKit(boolean allowAccountKit) {
        this.allowAccountKit = allowAccountKit;
    }

    /**
     * A null object leaves every field unchanged. Each key is read only when it is present, so a
     * missing key keeps the earlier value instead of resetting it.
     */
    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }

        if (json.has("Result")) {
            this.result = json.optInt("Result");
        }

        if (json.has("isoCountryCode")) {
            this.isoCountryCode = json.optString("isoCountryCode");
        }

        if (json.has("allowAccountKit")) {
            this.allowAccountKit = json.optBoolean("allowAccountKit");
            // Fires only when allowAccountKit is present, sending the flag as the text true or
            // false with a value of 0.
            DTTracker.getInstance().sendEventV2("accountKit", "support_account_login", this.allowAccountKit + "", 0l);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("result = ").append(this.result).append(" isoCountryCode = ").append(this.isoCountryCode).append(" allowAccountKit = ").append(allowAccountKit);
        return sb.toString();
    }

}
