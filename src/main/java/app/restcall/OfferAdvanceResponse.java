/*
 * Reports the outcome of an offer advance call to DTTracker. decodeResponseData reads nothing, so
 * onRestCallResponse uses the result and reason of the DTRestCallBase made in the constructor,
 * which this class never fills. The auto flag picks the "auto" or "manual" label.
 */
package app.restcall;

import app.messaging.network.TpClientManager;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tracker.DTTracker;

import org.json.JSONObject;

public final class OfferAdvanceResponse extends RestCallDecoder {
    public final boolean auto;

    public OfferAdvanceResponse(String responseData, int commandCookie, boolean auto) {
        super(responseData, commandCookie);
        this.mRestCallResponse = new DTRestCallBase();
        this.auto = auto;
    }

    @Override
    public void decodeResponseData(JSONObject jsonObject) {
    }

    @Override
    public void onRestCallResponse() {
        TpClientManager.getInstance();
        TZLog.e("sowOfferAdvance", this.mRestCallResponse.toString());
        // A result of 1 counts as success, and any other value is sent as a failure.
        if (this.mRestCallResponse.getResult() == 1) {
            DTTracker.getInstance().sendEventV2("sowOfferAdvance", "advance_response_success", this.auto?"auto":"manual", 0L);
        } else {
            DTTracker tracker = DTTracker.getInstance();
            final String event = "advance_response_failed";
            // The failure label joins the mode and the reason with a space. For example, "manual "
            // plus reason "x" gives "manual x", and a null reason gives "manual null".
            final String appComponent = (this.auto ? "auto " : "manual ")+
                    this.mRestCallResponse.getReason();
            tracker.sendEventV2("sowOfferAdvance", event, appComponent, 0L);
        }
    }
}
