/*
 * One click listener class serves two buttons, chosen by index: 0 opens
 * BusinessHourSettingActivity and any other value opens GreetingRecordSettingActivity. Before
 * navigating, it invokes the optional condition, and when that returns true the click counts as
 * handled and nothing starts. The activity used to start the screen comes from
 * CoroutineUtils.currentActivity() rather than from the clicked view.
 */
package app.setting.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.setting.GreetingRecordSettingActivity;

import app.chat.util.CoroutineUtils;

public final class BusinessHourClickListener implements View.OnClickListener {
    public final int index;
    public final kotlin.jvm.functions.Function0 condition;

    public BusinessHourClickListener(int index, kotlin.jvm.functions.Function0 condition) {
        this.index = index;
        this.condition = condition;
    }

    @Override
    public final void onClick(View v) {
        kotlin.jvm.functions.Function0 function0;
        boolean handled;
        Activity activity;
        switch (this.index) {
            case 0:
                function0 = this.condition;
                // A null condition counts as not handled, so navigation goes ahead. The result is
                // cast to Boolean, so the function has to return a Boolean.
                if (function0 == null || !((Boolean) function0.invoke()).booleanValue()) {
                    handled = false;
                } else {
                    handled = true;
                }
                if (!handled) {
                    // The current activity serves both as the Intent's context and as the caller
                    // of startActivity.
                    activity = CoroutineUtils.currentActivity();
                    activity.startActivity(new Intent(activity, BusinessHourSettingActivity.class));
                    return;
                }
                return;
            default:
                function0 = this.condition;
                // Same gate as index 0. For example, a condition returning true skips the greeting
                // screen entirely.
                if (function0 == null || !((Boolean) function0.invoke()).booleanValue()) {
                    handled = false;
                } else {
                    handled = true;
                }
                if (!handled) {
                    Context context = CoroutineUtils.currentActivity();
                    context.startActivity(new Intent(context, GreetingRecordSettingActivity.class));
                    return;
                }
        }
    }
}
