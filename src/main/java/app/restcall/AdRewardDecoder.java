/*
 * Reads an ad-reward reply from the server and copies its MaxLimited value into a
 * DTAdRewardResponse. It then passes that response to the shared TpClientManager.
 */
package app.restcall;

import app.messaging.network.TpClientManager;
import me.syvovik.app.im.datatype.DTAdRewardResponse;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRewardDecoder extends RestCallDecoder
{
	public AdRewardDecoder(String responseData, int commandCookie) {
		super(responseData, commandCookie);
		mRestCallResponse = new DTAdRewardResponse();
	}

	@Override
	public final void decodeResponseData (JSONObject jsonObj)
	{
		try{
			TZLog.i("f0", "jsonObj=" + jsonObj.toString());
			// optInt yields 0 when Result is absent or not numeric, so only an explicit 1 counts
			// as success. Otherwise the error code is left as the constructor set it.
			int bResult = jsonObj.optInt("Result");
			if (bResult == 1){
				mRestCallResponse.setErrorCode(0);
				((DTAdRewardResponse) mRestCallResponse).maxLimited = jsonObj.getInt("MaxLimited");
				TZLog.i("f0", "PromoteSkyVpnGetCreditDecoder result==1");
			} else {
				TZLog.i("f0", "PromoteSkyVpnGetCreditDecoder result==0");
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

    @Override
    public final void onRestCallResponse()
    {
    	// Called after decodeResponseData; the cast holds because the constructor always creates a
    	// DTAdRewardResponse.
    	TpClientManager.getInstance().onRewardAd((DTAdRewardResponse)mRestCallResponse);
    }
}
