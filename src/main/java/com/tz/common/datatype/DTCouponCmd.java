/*
 * Carries a coupon request as public fields with no behaviour: user id, type, device id,
 * isocounty, version and a Gson JsonObject probJson.
 */
package com.tz.common.datatype;

import com.google.gson.JsonObject;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTCouponCmd extends DTRestCallBase {
    public String userId;
    public int type;
    public String deviceId;
    public String isocounty;
    public String version;
    public JsonObject probJson;
}
