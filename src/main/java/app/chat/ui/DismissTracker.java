/*
 * Logs one analytics event, with a fresh empty attribute map, each time the dialog it is attached
 * to is dismissed.
 */
package app.chat.ui;

import android.content.DialogInterface;

import app.chat.util.AnalyticsLogger;

import java.util.LinkedHashMap;

public final class DismissTracker implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AnalyticsLogger.logEvent(82, new LinkedHashMap(), 12);
    }
}
