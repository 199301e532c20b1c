/*
 * The base decode fills Result, ErrCode and Reason before it calls decodeResponseData, so the
 * error check here sees the code just read. The constructor swaps in a DTCheckUserActivateResponse
 * before any decode, which the cast when setting the user relies on.
 */
package app.restcall;

import com.tz.common.datatype.DTCheckUserActivateResponse;

import me.syvovik.app.im.log.TZLog;

import org.json.JSONObject;

/**
 * Decodes the checkActivatedUser reply (command tag 201): on success the "user" object, when
 * present, becomes the response's user.
 */
public final class Command201Decoder extends RestCallDecoder {

    public Command201Decoder(String responseData, int commandCookie) {
        super(responseData, commandCookie);
        mRestCallResponse = new DTCheckUserActivateResponse();
    }

    @Override
    public final void decodeResponseData(JSONObject jsonObj) {
        if (mRestCallResponse.getErrCode() != 0) {
            return;
        }
        // A missing or non-object "user" leaves the response without a user. Absent fields fall
        // back to the opt defaults: 0 for the numbers, "" for displayName.
        JSONObject userJson = jsonObj.optJSONObject("user");
        if (userJson != null) {
            DTCheckUserActivateResponse.User user = new DTCheckUserActivateResponse.User();
            user.setUserId(userJson.optLong("userId"));
            user.setElraniaId(userJson.optLong("elraniaId"));
            user.setDisplayName(userJson.optString("displayName"));
            user.setHavePassword(userJson.optInt("havePassword"));
            ((DTCheckUserActivateResponse) mRestCallResponse).setUser(user);
        }
    }

    @Override
    public final void onRestCallResponse() {
        // Only logs here; nothing is passed on.
        TZLog.i("Command201Decoder", "checkActivatedUser response = " + mRestCallResponse);
    }
}
