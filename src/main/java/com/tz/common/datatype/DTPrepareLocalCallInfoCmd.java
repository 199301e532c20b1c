package com.tz.common.datatype;

import app.billing.StringUtils;

import app.config.UserSessionState;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DTPrepareLocalCallInfoCmd extends DTRestCallBase {
    private static final String tag = "DTPrepareLocalCallInfoCmd";
    public String localCallInfo;

    /**
     * Builds the JSON body. On a JSONException the error is logged, and the keys already put are
     * still returned. For example, a failure at "targetNumber" leaves only elraniaId and numId.
     */
    public static String makeJsonRep(int nElraniaID, String targetNumber,
            int targetCountryID, int destCode, int selfCountryCode,
            String callerNum, int appTypeID, String strDeviceId)
    {
        JSONObject obj = new JSONObject();
        try {
            // elraniaIdText must hold digits only, because Long.valueOf parses it. A null or
            // empty value sends elraniaId 0.
            String secondaryLoginId = UserSessionState.SessionHolder.instance.elraniaIdText;
            if (secondaryLoginId != null && secondaryLoginId.length() > 0)
                obj.put("elraniaId", Long.valueOf(secondaryLoginId));
            else
                obj.put("elraniaId", 0L);

            obj.put("numId", nElraniaID);
            obj.put("targetNumber", targetNumber);
            obj.put("countryCode", targetCountryID);
            obj.put("destCode", destCode);
            obj.put("selfCountryCode", selfCountryCode);
            // Keys differ from the parameter names: callerNum goes out as selfCallerId, and
            // strDeviceId goes out as callerNum.
            obj.put("selfCallerId", callerNum);
            obj.put("appTypeId", appTypeID);
            obj.put("callerNum", strDeviceId);
        } catch (JSONException e) {
            TZLog.e(tag,
                    StringUtils.newBuilder("makeJsonRep e = ").append(e.getLocalizedMessage()).toString());
        }

        return obj.toString();
    }
}
