/*
 * Block request with the friend's user id and a flag; toJsonUnBlockInfo writes only the friend id,
 * e.g. {"friendUserId":42}.
 */
package com.tz.common.datatype;

import org.json.JSONException;
import org.json.JSONObject;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTBlockUserCmd extends DTRestCallBase {
    public long friendUserId;
    public int newVersionFlg;

    public String toJsonUnBlockInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("friendUserId", friendUserId);
        } catch (JSONException e) {
        }
        return obj.toString();
    }
}
