/*
 * Sends an ad impression to the presenter's callback the first time viewability tracking reports
 * one. The presenter's touch tracker field impressionTime holds -1 until then and serves as the
 * once-only guard.
 */
package rewardedvideo;

import android.text.TextUtils;

import app.logging.AdEventLogger;
import app.logging.AdEventLoggerImpl;
import app.logging.LoggedEvent;
import app.util.TouchDataFormatter;

import java.util.HashMap;

public final class ImpressionListener extends app.viewability.ViewabilityTracker.ImpressionListener {
    public final RewardedVideoPresenter presenter;

    @Override
    public final void onImpression() {
        // Stamping impressionTime on the next line makes later calls skip the whole body, so
        // repeated viewability callbacks send one impression event unless something resets the
        // field to -1.
        if (presenter.touchTracker.impressionTime == -1L) {
            presenter.touchTracker.impressionTime = System.currentTimeMillis();
            HashMap<String, String> data = new HashMap<>();
            presenter.adConfig.getClass();
            if (!TextUtils.isEmpty(null)) {
                presenter.impressionTracker.addParams(data);
                data.put("touch", TouchDataFormatter.format(presenter.touchTracker.getTouchData()));
                AdEventLogger logger = presenter.eventLogger;
                presenter.adConfig.getClass();
                AdEventLoggerImpl loggerImpl = (AdEventLoggerImpl) logger;
                if (!TextUtils.isEmpty(null)) {
                    loggerImpl.log(new LoggedEvent(null, AdEventLoggerImpl.sessionTime, AdEventLoggerImpl.sessionId, data, 1, 4));
                }
            }

            // Copied to a local and null-checked because the presenter's onDestroy sets listener
            // to null, and an impression reported after teardown must not reach a callback.
            AdEventListener.AdEventCallback callback = presenter.listener;
            if (callback != null) {
                callback.sendEvent("com.facebook.ads.rewarded_video.ad_impression");
            }
        }
    }

    public ImpressionListener(RewardedVideoPresenter presenter) {
        this.presenter = presenter;
    }
}
