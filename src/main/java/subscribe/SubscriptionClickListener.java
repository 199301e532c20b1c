/*
 * Handles two buttons of SubscriptionManageActivity, each of which logs an analytics event
 * carrying the account's device id. Kind 0 shows a BillingManager wired to a SendFailureCallback
 * for the same activity, and any other kind starts SubscriptionUpgradeV2Activity.
 */
package subscribe;

import android.view.View;

import com.tz.android.businessline.subscribe.SubscriptionManageActivity;
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity;

import app.chat.util.AnalyticsLogger;

import app.hub.AccountHolder;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionManageActivity activity;

    public SubscriptionClickListener(SubscriptionManageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SubscriptionManageActivity subscriptionManageActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionManageActivity, "this$0");
                SendFailureCallback failureCallback = new SendFailureCallback(subscriptionManageActivity);
                BillingManager billingManager = new BillingManager(subscriptionManageActivity);
                // The failure callback is attached before show(), so it is in place from the
                // moment the manager is displayed.
                billingManager.failureCallback = failureCallback;
                billingManager.show();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                // If no account api is registered, String.valueOf receives null and the logged
                // value is the text "null" rather than an absent entry.
                linkedHashMap.put("easyline_number", String.valueOf(accountApi != null ? accountApi.getDeviceId() : null));
                AnalyticsLogger.logEvent(62, linkedHashMap, 12);
                return;
            }
            default: {
                SubscriptionManageActivity subscriptionManageActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionManageActivity, "this$0");
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                linkedHashMap.put("easyline_number", String.valueOf(accountApi != null ? accountApi.getDeviceId() : null));
                // Here the event is logged before the upgrade screen starts, while kind 0 shows
                // the manager first and logs afterwards.
                AnalyticsLogger.logEvent(59, linkedHashMap, 12);
                SubscriptionUpgradeV2Activity.Companion.start(subscriptionManageActivity, 16);
                return;
            }
        }
    }
}
