/*
 * Fills type, limitSmsCount and overRate from JSON; optInt and optString give 0 or an empty string
 * for absent keys.
 */
package com.tz.common.datatype;

import org.json.JSONObject;
public class FreeSMSInfo {
    public int type;
    public int limitSmsCount;
    public String overRate;

    public void fromJson(JSONObject json) {
        type = json.optInt("type");
        limitSmsCount = json.optInt("limitSmsCount");
        overRate = json.optString("overRate");
    }
}
