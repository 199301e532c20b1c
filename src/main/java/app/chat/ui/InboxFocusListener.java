/*
 * Logs analytics event code 22 to both AnalyticsLogger and FacebookHelper each time the view gains
 * focus.
 */
package app.chat.ui;

import android.view.View;

import app.analytics.FacebookHelper;
import app.chat.util.AnalyticsLogger;

public final class InboxFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AnalyticsLogger.logEvent(22, null, 12);
            FacebookHelper.sendEventByCode(22, null);
        }
    }
}
