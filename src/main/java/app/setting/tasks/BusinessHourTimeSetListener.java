/*
 * Accepts a start time picked in a TimePickerDialog on the business-hour screen and writes it into
 * the activity's state. A time is kept only if it is strictly earlier than the activity's endTime,
 * the array the end-time picker in BusinessHourClickListener4 is seeded from. An accepted time
 * goes into startTime, the start-time view and the day settings held in businessHourSetting; a
 * refused one is only logged.
 */
package app.setting.tasks;

import kotlin.collections.CollectionsKt;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.tz.android.businessline.core.model.response.BusinessHourResponse;
import com.tz.android.businessline.core.model.response.BusinessHoursKt;
import com.tz.android.businessline.setting.BusinessHourSettingActivity;

import kotlin.jvm.internal.Intrinsics;
import me.syvovik.app.im.log.TZLog;

public final class BusinessHourTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final BusinessHourSettingActivity activity;

    public BusinessHourTimeSetListener(BusinessHourSettingActivity businessHourSettingActivity) {
        this.activity = businessHourSettingActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        TZLog.d("BusinessHourSettingActivity", "start hourOfDay=" + hourOfDay + " minute=" + minute);
        int[] endTime = this.activity.endTime;
        // The start time is taken only when it lies before the end time.
        if (hourOfDay < endTime[0] || (hourOfDay == endTime[0] && minute < endTime[1])) {
            // With an end of 17:00, a pick of 9:30 passes on the hour, 17:15 fails because 15 is
            // not below 0, and 17:00 itself fails, so equal times are refused.
            int[] startTime = this.activity.startTime;
            startTime[0] = hourOfDay;
            startTime[1] = minute;
            this.activity.updateStartTimeView();
            BusinessHourResponse.BusinessHours businessHours = this.activity.businessHourSetting;
            if (businessHours != null) {
                // getOrNull returns null when pendingAction is not a valid index into the day
                // list, and then only the loop below updates days.
                BusinessHourResponse.BusinessHours.DaySetting daySetting = (BusinessHourResponse.BusinessHours.DaySetting) CollectionsKt.getOrNull(businessHours.getDays(), this.activity.pendingAction);
                if (daySetting != null) {
                    BusinessHoursKt.setGmtStartTime(daySetting, hourOfDay, minute, this.activity.selectedTimeZone);
                }
                BusinessHourResponse.BusinessHours businessHours2 = this.activity.businessHourSetting;
                if (businessHours2 != null) {
                    // Every day that isEnabled reports as off also takes the new start, converted
                    // with the selected time zone like the indexed day.
                    for (BusinessHourResponse.BusinessHours.DaySetting daySetting2 : businessHours2.getDays()) {
                        if (!BusinessHoursKt.isEnabled(daySetting2)) {
                            BusinessHoursKt.setGmtStartTime(daySetting2, hourOfDay, minute, this.activity.selectedTimeZone);
                        }
                    }
                    return;
                }
                // A null businessHourSetting is treated as an uninitialized late-set property and
                // throws, after startTime and the view have already changed.
                Intrinsics.throwUninitializedPropertyAccessException("businessHourSetting");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("businessHourSetting");
            throw null;
        }
        TZLog.d("BusinessHourSettingActivity", "startTime < endTime");
    }
}
