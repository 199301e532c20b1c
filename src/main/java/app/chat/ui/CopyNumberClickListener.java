/*
 * Handles taps on the inbox screen's number area in one of two roles, chosen by classId at
 * construction. The copy role logs analytics event code 17 to both helpers and reads the text of
 * the binding's numberText view. It puts that text on the system clipboard under a fixed label,
 * shows a success toast, then logs event code 24. The other role asks the subscription navigation
 * handler, when one is set, to show the free-trial notice for the inbox tip. Both roles read the
 * fragment only when the tap happens, not when the listener is built.
 */
package app.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.analytics.FacebookHelper;
import app.chat.util.AnalyticsLogger;
import app.hub.SubscriptionHelper;
import app.toast.Toaster;

import me.easyline.call.text.R;

public final class CopyNumberClickListener implements View.OnClickListener {
    // 0 copies the number to the clipboard, any other value shows the free trial notice.
    public final int classId;
    /**
     * Kept so the fragment's context and binding are fetched at click time rather than captured at
     * construction.
     */
    public final InboxFragment fragment;

    public CopyNumberClickListener(InboxFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0: {
                InboxFragment inboxFragment = this.fragment;
                // Any exception in the copy path is caught and only printed, such as a failure to
                // get the binding. After a failure no toast appears and event 24 is not logged.
                try {
                    AnalyticsLogger.logEvent(17, null, 12);
                    FacebookHelper.sendEventByCode(17, null);
                    Context context = inboxFragment.getContext();
                    ClipboardManager clipboardManager = ContextCompat.getSystemService(context, ClipboardManager.class);
                    TextView numberText = inboxFragment.getBinding().numberText;
                    // A null numberText view gives clip data with null text instead of failing
                    // here.
                    ClipData newPlainText = ClipData.newPlainText("EasyLine Number", numberText != null ? numberText.getText() : null);
                    // ContextCompat.getSystemService returns null when the service is unavailable;
                    // in that case nothing is copied, but the success toast still shows.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(newPlainText);
                    }
                    Toaster.showResource(R.string.success_copy_to_clipboard);
                    AnalyticsLogger.logEvent(24, null, 12);
                    FacebookHelper.sendEventByCode(24, null);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            default: {
                InboxFragment inboxFragment = this.fragment;
                SubscriptionHelper.NavigationHandler navigationHandler = SubscriptionHelper.navigationHandler;
                if (navigationHandler != null) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the tap arrives.
                    navigationHandler.showNotice(inboxFragment.requireContext(), "InboxFragment_tip", "FreeTrail");
                }
                return;
            }
        }
    }
}
