/*
 * Password recovery request with userId, type, noCode and a json field. The static toJsonRep
 * builds a JSON payload from a type, a value and a country code.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

import org.json.JSONObject;

public class DTRecoverPasswordCmd extends DTRestCallBase{
    public long userId;
    public int type;
    public int noCode;
    public String json;

    public static String toJsonRep(String type, String data, int countryCode)
    {
        RecoverData recoverData = new RecoverData();
        recoverData.type = type;
        recoverData.data = data;
        recoverData.countryCode = countryCode;
        return toJsonRep(recoverData);
    }

    private static String toJsonRep(RecoverData data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("countryCode", data.countryCode);
            // Any exception is swallowed, so whatever was put before the failure, at least
            // countryCode, is returned.
            obj.put(data.type, data.data);
        } catch (Exception e){}
        return obj.toString();
    }

    public static class RecoverData
    {
        public String type;
        public String data;
        public int countryCode;
    }

}
