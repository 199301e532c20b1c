/*
 * Click handler for the call menu editor. caseId 0 finishes the editor at once. Any other value
 * asks for confirmation before deleting the menu option. The deletion itself is handed to
 * CallMenuSaveClickListener, so nothing is removed unless the user confirms.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.tz.android.businessline.setting.CallMenuEditActivity;

import app.account2.ConfigClickListener;
import app.dialog.DialogUtils;

public final class CallMenuEditClickListener implements View.OnClickListener {
    // 0 closes the editor, any other value asks to delete the menu option
    public final int caseId;
    public final CallMenuEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                // Typed as Activity because only finish is needed here.
                Activity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                editActivity.finish();
                return;
            }
            default: {
                CallMenuEditActivity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // The confirm button gets CallMenuSaveClickListener with caseId 1, whose branch
                // deletes the menu's file and closes the editor. The cancel button gets
                // ConfigClickListener(3).
                DialogUtils.showConfirmDialog(editActivity, "Delete the Menu Option", "Please make sure you want to delete this Menu Option.", "Sure", "Cancel", new CallMenuSaveClickListener(editActivity, 1), new ConfigClickListener(3));
                return;
            }
        }
    }

    public CallMenuEditClickListener(CallMenuEditActivity callMenuEditActivity, int caseId) {
        this.caseId = caseId;
        this.activity = callMenuEditActivity;
    }
}
