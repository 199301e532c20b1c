/*
 * Click handler for the call menu editor's save and delete actions, chosen by caseId. Saving is
 * allowed only when the current menu reports isCfgInflated. It shows a progress dialog and runs
 * CallMenuSaveCoroutine on CoroutineUtils.scope(). Deleting removes the menu's JSON file, if a
 * menu is set, and then finishes the activity either way.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.core.model.response.CallMenu;
import com.tz.android.businessline.setting.CallMenuEditActivity;

import me.easyline.call.text.R;
import app.base.BaseActivity;
import app.chat.util.CoroutineUtils;
import app.toast.Toaster;
import app.util2.AppUtils;

public final class CallMenuSaveClickListener implements View.OnClickListener {
    // 0 saves the call menu, any other value deletes its file and closes
    public final int caseId;
    public final CallMenuEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                CallMenuEditActivity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                CallMenu callMenu = editActivity.currCallMenu;
                // inflated ends true only when currCallMenu is non-null and isCfgInflated returns
                // true. A null menu counts as not inflated and gets the common error toast.
                boolean inflated = true;
                if (!(callMenu != null && callMenu.isCfgInflated())) {
                    inflated = false;
                }
                if (inflated) {
                    BaseActivity.showDialogWithDefaults(editActivity, 0, 3);
                    // The dialog is shown before the coroutine starts, so the user sees progress
                    // while the save runs off this click.
                    CoroutineUtils.launch(CoroutineUtils.scope(), null, new CallMenuSaveCoroutine(editActivity, null), 3);
                    return;
                } else {
                    Toaster.showResource(R.string.common_error);
                    return;
                }
            }
            default: {
                CallMenuEditActivity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                CallMenu callMenu = editActivity.currCallMenu;
                // With no current menu there is no file to delete, but the editor still closes
                // below.
                if (callMenu != null) {
                    // Any Throwable from locating or deleting the file is printed and swallowed,
                    // so a failed delete never keeps the editor open.
                    try {
                        AppUtils.menuJsonFile(callMenu).delete();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                editActivity.finish();
                return;
            }
        }
    }

    public CallMenuSaveClickListener(CallMenuEditActivity callMenuEditActivity, int caseId) {
        this.caseId = caseId;
        this.activity = callMenuEditActivity;
    }
}
