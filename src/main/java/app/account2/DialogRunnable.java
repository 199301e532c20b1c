/*
 * Shows one of two alert dialogs on the given activity, chosen by type. Type 0 tells the user the
 * account was logged out by another device, and any other type shows a connecting message with no
 * title. Both are built the same way, with cancel and outside-touch cancel turned off and a single
 * OK button, and neither is shown once the activity is finishing. Only the logout dialog is kept
 * in AppService.loginDialog.
 */
package app.account2;

import android.app.Activity;

import account.signin.tasks.ActionClickListener;
import app.dialog.AlertDialog2;
import me.easyline.call.text.R;

/**
 * 按type分发的Runnable,type和activity共同决定要执行的逻辑.
 */
public final class DialogRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public DialogRunnable(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // 被其他设备登录挤下线时的提示框
                // Skipped while the activity is finishing, because a dialog attached to a
                // finishing activity's window can fail to show.
                if (!activity.isFinishing()) {
                    String title = activity.getString(R.string.logout_notification);
                    String message = activity.getString(R.string.kickoff_by_other_device);
                    // OK runs ActionClickListener type 2 on this activity.
                    ActionClickListener positiveListener = new ActionClickListener(activity, 2);
                    String positiveText = activity.getString(R.string.ok);
                    AlertDialog2 dialog = new AlertDialog2(activity);
                    dialog.title = title;
                    dialog.message = message;
                    dialog.contentView = null;
                    dialog.closeIconResId = null;
                    dialog.showCloseIcon = false;
                    dialog.cancelable = false;
                    dialog.canceledOnTouchOutside = false;
                    dialog.positiveText = positiveText;
                    dialog.negativeText = null;
                    dialog.hideBottomBackground = false;
                    dialog.closeClickListener = null;
                    dialog.positiveListener = positiveListener;
                    dialog.negativeListener = null;
                    dialog.showInput = false;
                    dialog.inputText = null;
                    dialog.maxInputLength = null;
                    dialog.boldButtons = false;
                    // The reference is stored before show, and a later logout dialog overwrites
                    // it.
                    AppService.loginDialog = dialog;
                    dialog.show();
                }
            } break;
            default: {
                // Uses the same finishing check as the logout dialog.
                if (!activity.isFinishing()) {
                    String message2 = activity.getString(R.string.dialog_connecting_content);
                    // ConfigClickListener type 0 does nothing on click, so OK adds no action of
                    // its own.
                    ConfigClickListener positiveListener2 = new ConfigClickListener(0);
                    String positiveText2 = activity.getString(R.string.ok);
                    AlertDialog2 dialog2 = new AlertDialog2(activity);
                    dialog2.title = null;
                    dialog2.message = message2;
                    dialog2.contentView = null;
                    dialog2.closeIconResId = null;
                    dialog2.showCloseIcon = false;
                    dialog2.cancelable = false;
                    dialog2.canceledOnTouchOutside = false;
                    dialog2.positiveText = positiveText2;
                    dialog2.negativeText = null;
                    dialog2.hideBottomBackground = false;
                    dialog2.closeClickListener = null;
                    dialog2.positiveListener = positiveListener2;
                    dialog2.negativeListener = null;
                    dialog2.showInput = false;
                    dialog2.inputText = null;
                    dialog2.maxInputLength = null;
                    dialog2.boldButtons = false;
                    dialog2.show();
                }
            } break;
        }
    }
}
