/*
 * Decodes the invitation-code response into a DTGetRewardInvitationResponse, filling code, type
 * and user id on success, or result, error code and reason otherwise.
 */
package app.restcall;

import com.tz.common.datatype.DTGetRewardInvitationResponse;

import me.syvovik.app.im.log.TZLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取邀请码的返回解码器
 */
public final class GetRewardInvitationDecoder extends RestCallDecoder {

	public GetRewardInvitationDecoder(String responseData, int commandCookie) {
		super(responseData, commandCookie);
		// Replacing the base response object is what lets decodeResponseData cast
		// mRestCallResponse to DTGetRewardInvitationResponse.
		mRestCallResponse=new DTGetRewardInvitationResponse();
	}
 
	public String tag = GetRewardInvitationDecoder.class.getSimpleName();
	@Override
	public final void decodeResponseData(JSONObject jsonObj) {
		try {
			TZLog.i(tag, "jsonObj="+jsonObj.toString());
			// On success, Result is read with getInt, so a missing Result throws JSONException and
			// leaves InvitationCode, Type and UserId unset. The error branch uses opt reads, which
			// default to 0 or an empty string.
			if(mRestCallResponse.getErrCode()==0) {
				// 解析
				mRestCallResponse.setResult(jsonObj.getInt("Result"));
				((DTGetRewardInvitationResponse)mRestCallResponse).InvitationCode = jsonObj.optString("InvitationCode");
				((DTGetRewardInvitationResponse)mRestCallResponse).Type = jsonObj.optInt("Type");
				((DTGetRewardInvitationResponse)mRestCallResponse).UserId = jsonObj.optString("UserId");
			} else {
				mRestCallResponse.setResult(jsonObj.optInt("Result"));
				mRestCallResponse.setErrorCode(jsonObj.optInt("ErrCode"));
				mRestCallResponse.setReason(jsonObj.optString("Reason"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onRestCallResponse() {
		
	}

}
