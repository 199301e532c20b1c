package app.restcall;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON text of a rest call response into a response object. decode reads the common
 * Result, ErrCode and Reason first, then hands the body to the subclass; onRestCallResponse then
 * passes the filled object on.
 */
public abstract class RestCallDecoder {
    protected DTRestCallBase mRestCallResponse = new DTRestCallBase();
    protected final String mResponseData;
    protected final int mCommandCookie;

    public RestCallDecoder(String responseData, int commandCookie) {
        this.mResponseData = responseData;
        this.mCommandCookie = commandCookie;
    }

    public DTRestCallBase getRestCallResponse() {
        return mRestCallResponse;
    }

    /**
     * Text that is not a JSON object leaves the response with error code -1 and skips the body.
     */
    public void decode() {
        mRestCallResponse.setCommandCookie(mCommandCookie);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(mResponseData);
        } catch (JSONException e) {
            TZLog.e("RestCallDecoder", "decode failed: " + e.getMessage());
            mRestCallResponse.setErrorCode(-1);
            return;
        }
        decodeResposneResult(jsonObj);
        decodeResponseData(jsonObj);
    }

    /**
     * Reads the common result fields. Returns true when the call succeeded.
     */
    public boolean decodeResposneResult(JSONObject jsonObj) {
        mRestCallResponse.setResult(jsonObj.optInt("Result"));
        mRestCallResponse.setErrorCode(jsonObj.optInt("ErrCode"));
        mRestCallResponse.setReason(jsonObj.optString("Reason"));
        return mRestCallResponse.getErrCode() == 0;
    }

    public abstract void decodeResponseData(JSONObject jsonObj);

    public abstract void onRestCallResponse();
}
