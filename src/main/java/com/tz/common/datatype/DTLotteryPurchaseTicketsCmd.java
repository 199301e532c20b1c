/*
 * Ticket purchase request whose toJson writes each of its nine fields under that field's own name.
 */
package com.tz.common.datatype;

import org.json.JSONException;
import org.json.JSONObject;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryPurchaseTicketsCmd extends DTRestCallBase {
    public int mTicketsCount;
    public int apiVersion;
    public String timezone;
    public String userLanguage;
    public int purchaseType;
    public long couponId;
    public int couponType;
    public String supportMaterialPrize;
    public String activeLotteryTask;

    /**
     * For example, 2 tickets with a null timezone give {"mTicketsCount":2,...} with no timezone
     * key, because JSONObject.put removes a key when given null. A JSONException stops the puts,
     * and whatever was written so far is returned.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mTicketsCount", mTicketsCount);
            obj.put("apiVersion", apiVersion);
            obj.put("timezone", timezone);
            obj.put("userLanguage", userLanguage);
            obj.put("purchaseType", purchaseType);
            obj.put("couponId", couponId);
            obj.put("couponType", couponType);
            obj.put("supportMaterialPrize", supportMaterialPrize);
            obj.put("activeLotteryTask", activeLotteryTask);
        } catch (JSONException e) {
        }
        return obj.toString();
    }
}
