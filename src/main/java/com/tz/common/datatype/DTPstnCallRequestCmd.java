/*
 * Request to place a call to a phone number. It holds the caller's identifiers, the target number
 * and an optional caller number, routing preferences such as preferredPid and pgId, and a JSON
 * clientInfo string. The constructor builds clientInfo once, so it records session state at
 * construction time, and later session changes do not update it. toString starts from the base
 * class text and appends most fields for logging.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;

import app.config.UserSessionState;

import android.content.pm.PackageInfo;

import app.util3.KeyboardUtils;
import app.util3.AppInfoUtil;

import java.util.List;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.PstnPhoneNumber;

import org.json.JSONObject;

public class DTPstnCallRequestCmd extends DTRestCallBase {
    public String networkId;
    public long callerId;
    public String callerPublicId;
    public int callType;
    public int callerESCloudId;	
    public int callerESId;	
    public PstnPhoneNumber targetPhoneNumber;
    public PstnPhoneNumber callerPhoneNumber;
    public int fromCountryCode;
    public int pgId;
    /**
     * version, clientUserType, rateLevelId and isAnonymousCall start at 3, 0, 0 and 0. Other
     * numeric fields stay 0 until the caller sets them.
     */
    public int version = 3;
    public int clientUserType = 0;
    public int rateLevelId = 0;
    public int preferredPid;
    public int currentCallMode;
    public int preferredPGId;
    public int isAnonymousCall = 0;

    public String clientInfo;

    /**
     * Builds clientInfo here, so every new command carries it without a separate call.
     */
    public DTPstnCallRequestCmd(){
        clientInfo = makeClientInfo();
    }

    /**
     * Builds a JSON object with os fixed at 2, the app version name, loginCC fixed at the string
     * "0", and the session's ISO country code. Any exception is swallowed, so keys put before it
     * are kept. For example, a null session instance fails at loginISOCC, leaving os, ver and
     * loginCC.
     */
    private String makeClientInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("os", 2);
            List<PackageInfo> appList = KeyboardUtils.packageInfoList;
            obj.put("ver", AppInfoUtil.getVersionName());
            UserSessionState state = UserSessionState.SessionHolder.instance;
            obj.put("loginCC", "0");
            obj.put("loginISOCC", state.isoCountryCode);
        } catch (Exception e){}
        return obj.toString();
    }

    @Override
    public String toString() {
        String ret = super.toString();
        ret = CursorMapper.concat(ret, " callerId=").append(callerId).toString();
        ret = CursorMapper.concat(ret, " callType=").append(callType).toString();
        ret = CursorMapper.concat(ret, " callerESCloudId=").append(callerESCloudId).toString();
        ret = CursorMapper.concat(ret, " callerESId=").append(callerESId).toString();
        ret = CursorMapper.concat(ret, " networkId=").append(networkId).toString();
        ret = CursorMapper.concat(ret, " preferredPid=").append(preferredPid).toString();
        // targetPhoneNumber is dereferenced without a null check, so it must be set before
        // toString is called. callerPhoneNumber is optional and is skipped when null.
        ret = CursorMapper.concat(ret, " targetPhoneNumber=(").append(targetPhoneNumber.toString()).append(")").toString();
        if (callerPhoneNumber != null)
            ret = CursorMapper.concat(ret, " callerPhoneNumber=(").append(callerPhoneNumber.toString()).append(")").toString();
        ret = CursorMapper.concat(ret, " from=").append(fromCountryCode).toString();
        ret = CursorMapper.concat(ret, " pgId=").append(pgId).toString();
        ret = CursorMapper.concat(ret, " clientInfo = ").append(clientInfo).toString();
        ret = CursorMapper.concat(ret, " rateLevelId = ").append(rateLevelId).toString();
        ret = CursorMapper.concat(ret, " clientUserType = ").append(clientUserType).toString();
        return ret;
    }
}
