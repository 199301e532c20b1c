/*
 * Click listener for two CallSettingActivity controls. Index 0 shows a dialog and launches
 * VoiceMailToggleTask with the activity on the main coroutine scope. Any other index opens
 * BusinessHourSettingActivity.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.setting.CallSettingActivity;

import app.base.BaseActivity;
import app.chat.util.CoroutineUtils;

public final class CallSettingNavListener implements View.OnClickListener {
    public final int index;
    public final CallSettingActivity activity;

    public CallSettingNavListener(CallSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                CallSettingActivity activity = this.activity;
                // The dialog is shown before the coroutine starts, so it is up while the task
                // runs. Nothing in this listener dismisses it.
                BaseActivity.showDialogWithDefaults(activity, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.mainScope(), null, (scope, cont) -> VoiceMailToggleTaskKt.VoiceMailToggleTask(activity, cont), 3);
                return;
            default:
                Activity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "activity");
                // The activity itself is the Intent's context and the caller of startActivity.
                activity2.startActivity(new Intent(activity2, BusinessHourSettingActivity.class));
                return;
        }
    }
}
