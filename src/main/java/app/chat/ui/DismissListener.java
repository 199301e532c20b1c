/*
 * Routes a dialog's dismiss event to the dialog that created this listener, choosing the handler
 * by the kind code given at construction. Kinds 0 to 2 read a nullable Kotlin function field on
 * the owner and invoke it with the owner itself, doing nothing when it is unset. Kind 3 and every
 * other value call a static method on the owner's class with both the owner and the dismissed
 * dialog. The kind must match the owner's real type, or the cast in onDismiss throws
 * ClassCastException.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import app.dialog.BaseDialog;
import app.setting.tasks.EmailBindDialog;
import app.setting.tasks.FeedbackProblemTypePicker;

import com.tz.android.businessline.widget.FeedbackNowDialog;
import com.tz.android.businessline.widget.OneChoosePickerDlg;

public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Dialog this listener reports for, cast on every dismiss to the subtype selected by kind.
     */
    public final BaseDialog owner;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind is final, so one instance takes the same branch on every dismiss.
        switch (this.kind) {
            case 0:
                ListPickerDialog listPickerDialog = (ListPickerDialog) this.owner;
                Intrinsics.checkNotNullParameter(listPickerDialog, "this$0");
                kotlin.jvm.functions.Function1 onDismissCallback = listPickerDialog.onDismissCallback;
                if (onDismissCallback != null) {
                    onDismissCallback.invoke(listPickerDialog);
                    return;
                }
                return;
            case 1:
                EmailBindDialog emailBindDialog = (EmailBindDialog) this.owner;
                Intrinsics.checkNotNullParameter(emailBindDialog, "this$0");
                // For the email-bind dialog it is the confirmAction field that runs on dismiss,
                // again with the dialog as its argument.
                kotlin.jvm.functions.Function1 confirmAction = emailBindDialog.confirmAction;
                if (confirmAction != null) {
                    confirmAction.invoke(emailBindDialog);
                    return;
                }
                return;
            case 2:
                FeedbackProblemTypePicker feedbackProblemTypePicker = (FeedbackProblemTypePicker) this.owner;
                Intrinsics.checkNotNullParameter(feedbackProblemTypePicker, "this$0");
                kotlin.jvm.functions.Function1 dismissCallback = feedbackProblemTypePicker.dismissCallback;
                if (dismissCallback != null) {
                    dismissCallback.invoke(feedbackProblemTypePicker);
                    return;
                }
                return;
            case 3:
                FeedbackNowDialog.onDismissCallback((FeedbackNowDialog) this.owner, dialog);
                return;
            // Every kind outside 0 to 3 lands here, so such a listener needs a OneChoosePickerDlg
            // owner.
            default:
                OneChoosePickerDlg.invokeOnDismiss((OneChoosePickerDlg) this.owner, dialog);
                return;
        }
    }

    public DismissListener(BaseDialog baseDialog, int kind) {
        this.kind = kind;
        this.owner = baseDialog;
    }

    public final int kind;
}
