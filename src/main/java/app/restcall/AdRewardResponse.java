/*
 * Decodes the adReward reply and passes it to TpClientManager. decodeResponseData fills the
 * DTAdRewardResponse created in the constructor, and onRestCallResponse forwards that same object.
 */
package app.restcall;

import app.messaging.network.TpClientManager;
import me.syvovik.app.im.datatype.DTAdRewardResponse;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRewardResponse extends RestCallDecoder {
    public AdRewardResponse(String responseData, int commandCookie) {
        super(responseData, commandCookie);
        this.mRestCallResponse = new DTAdRewardResponse();
    }

    @Override
    public void decodeResponseData(JSONObject jsonObject) {
        try {
            TZLog.i("d0", "jsonObj=" + jsonObject.toString());
            // optInt gives 0 when "Result" is missing, so such a reply takes the failure path and
            // the error code is left unchanged.
            if (jsonObject.optInt("Result") == 1) {
                this.mRestCallResponse.setErrorCode(0);
                ((DTAdRewardResponse) this.mRestCallResponse).maxLimited = jsonObject.getInt("MaxLimited");
                TZLog.i("d0", "PromoteGoDapGetCreditDecoder result==1");
                return;
            }
            TZLog.i("d0", "PromoteGoDapGetCreditDecoder result==0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestCallResponse() {
        TpClientManager.getInstance().onRewardAd((DTAdRewardResponse) this.mRestCallResponse);
    }
}
