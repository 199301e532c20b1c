/*
 * Handles two inbox-screen taps, chosen by classId at construction. Role 0 logs analytics event
 * code 20 to both helpers. It then asks the shared UI callbacks to show a "dial" notification with
 * no number, using the fragment's context. Any other role asks the subscription navigation
 * handler, when one is set, to show the out-of-balance free-trial notice.
 */
package app.chat.ui;

import android.view.View;

import app.analytics.FacebookHelper;
import app.chat.util.AnalyticsLogger;
import app.hub.ChatCallbacks;
import app.hub.SubscriptionHelper;

public final class FragmentClickListener implements View.OnClickListener {
    // 0 opens the dial action, any other value shows the out-of-balance notice.
    public final int classId;
    public final InboxFragment fragment;

    public FragmentClickListener(InboxFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0: {
                InboxFragment inboxFragment = this.fragment;
                AnalyticsLogger.logEvent(20, null, 12);
                FacebookHelper.sendEventByCode(20, null);
                // Unlike the notice branch, uiCallbacks is used without a null check, so it must
                // be set before this tap.
                ChatCallbacks.UiCallbacks callbacks = ChatCallbacks.uiCallbacks;
                callbacks.showNotification(inboxFragment.getContext(), null, "dial");
                return;
            }
            default: {
                InboxFragment inboxFragment = this.fragment;
                SubscriptionHelper.NavigationHandler navigationHandler = SubscriptionHelper.navigationHandler;
                if (navigationHandler != null) {
                    navigationHandler.showNotice(inboxFragment.requireContext(), "InboxFragment_tip", "FreeTrail_OutOfBalance");
                }
                return;
            }
        }
    }
}
