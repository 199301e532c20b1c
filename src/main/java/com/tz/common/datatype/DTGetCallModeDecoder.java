/*
 * Decodes a call-mode REST reply into the DTGetCallModeResponse created in the constructor.
 * decodeResponseData logs the raw JSON first. If the error code already on the response is 0, it
 * fills the whole response through fromJson. Otherwise it copies only Result, ErrCode and Reason.
 * Parse exceptions are logged and swallowed.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import app.messaging.network.TpClientManager;
import app.restcall.RestCallDecoder;

import me.syvovik.app.im.log.TZLog;

import org.json.JSONObject;

public class DTGetCallModeDecoder extends RestCallDecoder {
    private static final String TAG = "GetUserSettingDecoder";

    public DTGetCallModeDecoder(String serverAddr, int tokenID) {
        super(serverAddr, tokenID);
        // Must be a DTGetCallModeResponse, because decodeResponseData casts mRestCallResponse to
        // that type.
        mRestCallResponse = new DTGetCallModeResponse();
    }

    @Override
    public void decodeResponseData(JSONObject jsonCallResponse) {
        TZLog.d(TAG, StringUtils.newBuilder("decodeResponseData:").append(jsonCallResponse.toString()).toString());
        DTGetCallModeResponse response = (DTGetCallModeResponse) mRestCallResponse;
        try {
            if (response.getErrCode() == 0) {
                response.fromJson(jsonCallResponse);
                mRestCallResponse = response;
            } else {
                // getInt and getString throw on a missing key. The catch then stops the copy, so
                // any field after the missing one keeps its old value.
                response.setResult(jsonCallResponse.getInt("Result"));
                response.setErrorCode(jsonCallResponse.getInt("ErrCode"));
                response.setReason(jsonCallResponse.getString("Reason"));
                mRestCallResponse = response;
            }
        } catch (Exception e) {
            TZLog.e(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void onRestCallResponse() {
        TpClientManager.getInstance().eventHandler.getClass();
    }
}
