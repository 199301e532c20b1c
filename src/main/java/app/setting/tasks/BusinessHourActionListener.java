/*
 * Handles three clicks on the business-hours screen, chosen by index. Index 0 shows a dialog and
 * launches SaveBusinessHoursTask in the default scope. Index 1 opens a time picker seeded from the
 * activity's startTime array, and BusinessHourTimeSetListener receives the choice. Any other index
 * opens the voicemail settings screen.
 */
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

public final class BusinessHourActionListener implements View.OnClickListener {
    public final BusinessHourSettingActivity activity;
    public final int index;

    public BusinessHourActionListener(BusinessHourSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String paramName = "this$0";
        BusinessHourSettingActivity this$0 = this.activity;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, paramName);
                BaseActivity.showDialogWithDefaults(this$0, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, new SaveBusinessHoursTask(this$0), 3);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this$0, paramName);
                // startTime[0] and startTime[1] fill the picker's hour and minute, and false
                // selects the 12-hour view. The array must hold at least two entries.
                new TimePickerDialog(this$0, new BusinessHourTimeSetListener(this$0), this$0.startTime[0], this$0.startTime[1], false).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, paramName);
                this$0.startActivity(new Intent(this$0, VoiceMailSettingActivity.class));
                return;
        }
    }
}
