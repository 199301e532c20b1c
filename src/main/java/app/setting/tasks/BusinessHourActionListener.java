package app.setting.tasks;

import app.base.BaseActivity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.setting.SaveBusinessHoursTask;
import com.tz.android.businessline.setting.VoiceMailSettingActivity;

import app.chat.util.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler with three actions chosen by index: 0 saves, 1 opens the start time picker, and
 * any other value opens the voicemail settings.
 */
public final class BusinessHourActionListener implements View.OnClickListener {
    public final BusinessHourSettingActivity activity;
    public final int index;

    public BusinessHourActionListener(BusinessHourSettingActivity businessHourSettingActivity, int i) {
        this.index = i;
        this.activity = businessHourSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        String str = "this$0";
        BusinessHourSettingActivity this$0 = this.activity;
        switch (i) {
            case 0:
                int i3 = BusinessHourSettingActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(this$0, str);
                // The loading dialog is shown before the save task is launched on the default
                // scope.
                BaseActivity.showDialogWithDefaults(this$0, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, new SaveBusinessHoursTask(this$0), 3);
                return;
            case 1:
                int i4 = BusinessHourSettingActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(this$0, str);
                // startTime holds the hour at [0] and the minute at [1]. The last argument, false,
                // selects 12-hour display instead of 24-hour.
                new TimePickerDialog(this$0, new BusinessHourTimeSetListener(this$0), this$0.startTime[0], this$0.startTime[1], false).show();
                return;
            default:
                int i5 = BusinessHourSettingActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(this$0, str);
                this$0.startActivity(new Intent(this$0, VoiceMailSettingActivity.class));
                return;
        }
    }
}
