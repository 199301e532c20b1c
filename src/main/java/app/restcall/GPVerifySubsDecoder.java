/*
 * Decodes the subscription-verification response. decodeResposneResult turns the boolean success
 * flag into a result and error code on mRestCallResponse. When that error code is 0 and a data
 * object is present, decodeResponseData logs the object's orderStatus and developerPayload.
 */
package app.restcall;

import app.billing.StringUtils;

import me.syvovik.app.im.log.TZLog;

import org.json.JSONObject;

/**
 * 校验订阅返回解码器
 */
public final class GPVerifySubsDecoder extends app.restcall.RestCallDecoder {

	public GPVerifySubsDecoder(String url, int nRestCallCommandTag) {
		super(url, nRestCallCommandTag);
	}

  @Override
	public final void decodeResponseData(final JSONObject jsonObject) {

    try {
      if (mRestCallResponse.getErrCode() == 0 && jsonObject.has("data")) {
        JSONObject data = jsonObject.getJSONObject("data");
        int orderStatus = data.optInt("orderStatus");
        TZLog.i("GPVerifySubsDecoder", "orderStatus: "+orderStatus);
        String developerPayload = data.optString("developerPayload");
        TZLog.i("GPVerifySubsDecoder", "developerPayload: "+developerPayload);
      }
    } catch (Exception e) {
      TZLog.e("GPVerifySubsDecoder", StringUtils.newBuilder("exception e ").append(e.getLocalizedMessage()).toString());
    }
  }

  @Override
  public final boolean decodeResposneResult(JSONObject jsonObj) {
    int Result = jsonObj.optBoolean("success") ? 1 : 0;
    mRestCallResponse.setResult(Result);
    if (Result == 1) {
        mRestCallResponse.setErrorCode(0);
        return true;
    } else {

        // A failed response never keeps error code 0: a missing code becomes -1, and an explicit 0
        // is also replaced by -1. So {"success":false} yields result 0, error code -1 and reason
        // Unknown.
        int errCode = jsonObj.optInt("code", -1);
        if (errCode == 0) {
            errCode = -1;
        }
        mRestCallResponse.setErrorCode(errCode);

        String reason = jsonObj.optString("msg", "Unknown");
        mRestCallResponse.setReason(reason);
        return false;
    }
  }

    @Override
	public final void onRestCallResponse() {
	}	

}
