package app.restcall;

import me.syvovik.app.im.log.TZLog;

import org.json.JSONObject;

/**
 * Decodes the reply to a reward or point code validation (command tags 952 and 3016). The reply
 * carries only the common Result, ErrCode and Reason.
 */
public final class Command952Decoder extends RestCallDecoder {

    public Command952Decoder(String responseData, int commandCookie) {
        super(responseData, commandCookie);
    }

    @Override
    public final void decodeResponseData(JSONObject jsonObj) {
        TZLog.i("Command952Decoder", "jsonObj=" + jsonObj);
    }

    @Override
    public final void onRestCallResponse() {
        TZLog.i("Command952Decoder", "validate code response = " + mRestCallResponse);
    }
}
