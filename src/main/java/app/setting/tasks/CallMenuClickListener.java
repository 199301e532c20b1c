/*
 * Click listener shared by three call-menu rows, chosen by index: 0 opens
 * AutoAttendantSettingActivity, 1 starts CallForwardSettingActivity through its Starter with true,
 * and any other value opens CallMenuSettingActivity. Each branch first checks the optional
 * condition and navigates only when the condition is null or returns false. The starting activity
 * always comes from CoroutineUtils.currentActivity().
 */
package app.setting.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.AutoAttendantSettingActivity;
import com.tz.android.businessline.setting.CallForwardSettingActivity;
import com.tz.android.businessline.setting.CallMenuSettingActivity;

import app.chat.util.CoroutineUtils;

public final class CallMenuClickListener implements View.OnClickListener {
    public final int index;
    public final kotlin.jvm.functions.Function0 condition;

    public CallMenuClickListener(int index, kotlin.jvm.functions.Function0 condition) {
        this.index = index;
        this.condition = condition;
    }

    @Override
    public final void onClick(View v) {
        kotlin.jvm.functions.Function0 function0;
        boolean handled;
        Context context;
        switch (this.index) {
            case 0:
                function0 = this.condition;
                // For example, a condition returning true sets handled, and the branch returns
                // without starting anything.
                if (function0 == null || !((Boolean) function0.invoke()).booleanValue()) {
                    handled = false;
                } else {
                    handled = true;
                }
                if (!handled) {
                    context = CoroutineUtils.currentActivity();
                    context.startActivity(new Intent(context, AutoAttendantSettingActivity.class));
                    return;
                }
                return;
            case 1:
                function0 = this.condition;
                if (function0 == null || !((Boolean) function0.invoke()).booleanValue()) {
                    handled = false;
                } else {
                    handled = true;
                }
                if (!handled) {
                    int zeroCode = CallForwardSettingActivity.zeroCode;
                    // This screen is launched through its Starter with the current activity and
                    // true, instead of through a plain Intent.
                    CallForwardSettingActivity.Starter.start(CoroutineUtils.currentActivity(), true);
                    return;
                }
                return;
            default:
                function0 = this.condition;
                // Any index other than 0 or 1 lands here, so unexpected values open the call menu
                // screen.
                if (function0 == null || !((Boolean) function0.invoke()).booleanValue()) {
                    handled = false;
                } else {
                    handled = true;
                }
                if (!handled) {
                    context = CoroutineUtils.currentActivity();
                    context.startActivity(new Intent(context, CallMenuSettingActivity.class));
                    return;
                }
                return;
        }
    }
}
