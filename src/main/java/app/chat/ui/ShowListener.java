/*
 * Routes a dialog's show event to owner-specific handling chosen by the kind code given at
 * construction. Kinds 0 and 2 only check that the owner is non-null, and kind 1 logs an analytics
 * event for a date-time picker. Kind 3 and every other value delegate to a static method on the
 * owner's class. A kind that does not match the owner's type makes the cast throw
 * ClassCastException.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import app.chat.util.AnalyticsLogger;
import app.dialog.BaseDialog;
import app.setting.tasks.FeedbackProblemTypePicker;

import com.tz.android.businessline.widget.FeedbackNowDialog;
import com.tz.android.businessline.widget.OneChoosePickerDlg;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final BaseDialog owner;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch(this.kind) {
            case 0:
                ListPickerDialog listPickerDialog = (ListPickerDialog) this.owner;
                Intrinsics.checkNotNullParameter(listPickerDialog, "this$0");
                return;
            case 1:
                DateTimePickerDialog dateTimePickerDialog = (DateTimePickerDialog) this.owner;
                Intrinsics.checkNotNullParameter(dateTimePickerDialog, "this$0");
                String action = dateTimePickerDialog.action;
                // A new map is built on each show, so params never carry over; a null action logs
                // the event with an empty map, otherwise with one entry under "from".
                Map params = new LinkedHashMap();
                if (action != null) {
                    params.put("from", action);
                }
                AnalyticsLogger.logEvent(81, params, 12);
                return;
            case 2:
                FeedbackProblemTypePicker feedbackProblemTypePicker = (FeedbackProblemTypePicker) this.owner;
                Intrinsics.checkNotNullParameter(feedbackProblemTypePicker, "this$0");
                return;
            case 3:
                FeedbackNowDialog.onShowCallback((FeedbackNowDialog) this.owner, dialogInterface);
                return;
            // Any kind other than 0 to 3 needs a OneChoosePickerDlg owner.
            default:
                OneChoosePickerDlg.invokeOnShow((OneChoosePickerDlg) this.owner, dialogInterface);
                return;
        }
    }

    public ShowListener(BaseDialog baseDialog, int kind) {
        this.kind = kind;
        this.owner = baseDialog;
    }

    public final int kind;
}
