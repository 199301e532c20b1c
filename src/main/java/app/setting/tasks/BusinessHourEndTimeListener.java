/*
 * Handles the end time picked in a time picker on the business-hours screen. A picked time is
 * accepted only when it falls strictly after the activity's stored start time. An accepted time is
 * written into the activity's endTime array and the end-time view is refreshed. It is also stored
 * as a GMT end time, in the selected time zone, on the day at index pendingAction and on every day
 * that is not enabled. A time that is not after the start is only logged and changes nothing.
 */
package app.setting.tasks;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.tz.android.businessline.core.model.response.BusinessHourResponse;
import com.tz.android.businessline.core.model.response.BusinessHoursKt;
import com.tz.android.businessline.setting.BusinessHourSettingActivity;

import me.syvovik.app.im.log.TZLog;

public final class BusinessHourEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final BusinessHourSettingActivity activity;

    public BusinessHourEndTimeListener(BusinessHourSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        BusinessHourSettingActivity thiz = this.activity;
        Intrinsics.checkNotNullParameter(thiz, "this$0");
        TZLog.d("BusinessHourSettingActivity", "end hourOfDay=" + hourOfDay + " minute=" + minute);
        // The hour is compared first and the minute only breaks a tie, so an equal time is
        // rejected. For example, with a start of 9:30, 9:45 is accepted, while 9:30 and 8:59 fall
        // through to the log line below.
        if (thiz.startTime[0] < hourOfDay || (thiz.startTime[0] == hourOfDay && thiz.startTime[1] < minute)) {
            thiz.endTime[0] = hourOfDay;
            thiz.endTime[1] = minute;
            thiz.updateEndTimeView();
            BusinessHourResponse.BusinessHours businessHours = thiz.businessHourSetting;
            if (businessHours == null) {
                // An unset businessHourSetting throws here, so the following throw is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("businessHourSetting");
                throw null;
            }
            // getOrNull gives null when pendingAction is outside the days list, so the per-day
            // update is skipped instead of throwing.
            BusinessHourResponse.BusinessHours.DaySetting daySetting = (BusinessHourResponse.BusinessHours.DaySetting) CollectionsKt.getOrNull(businessHours.getDays(), thiz.pendingAction);
            if (daySetting != null) {
                BusinessHoursKt.setGmtEndTime(daySetting, hourOfDay, minute, thiz.selectedTimeZone);
            }
            BusinessHourResponse.BusinessHours businessHours2 = thiz.businessHourSetting;
            if (businessHours2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("businessHourSetting");
                throw null;
            }
            // Disabled days take the same end time, while enabled days other than the pending one
            // keep their own.
            for (BusinessHourResponse.BusinessHours.DaySetting daySetting2 : businessHours2.getDays()) {
                if (!BusinessHoursKt.isEnabled(daySetting2)) {
                    BusinessHoursKt.setGmtEndTime(daySetting2, hourOfDay, minute, thiz.selectedTimeZone);
                }
            }
            return;
        }
        TZLog.d("BusinessHourSettingActivity", "endTime > startTime");
    }
}
