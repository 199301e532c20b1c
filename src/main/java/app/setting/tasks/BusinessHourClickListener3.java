/*
 * Handles clicks on the business-hours screen for the day being edited: index 0 closes the screen,
 * and any other index flips that day's on/off switch. The flip is applied to the views first, then
 * written into the day at position pendingAction of businessHourSetting, then mirrored in the
 * week-day selector. The switch view is the only record of the new state: its value is read again
 * after the flip rather than kept in a local.
 */
package app.setting.tasks;

import android.view.View;

import com.tz.android.businessline.core.model.response.BusinessHourResponse;
import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.widget.SettingItemView2;
import com.tz.android.businessline.widget.SettingItemView4;
import com.tz.android.businessline.widget.WeekDaySelectView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import me.easyline.call.text.R;

public final class BusinessHourClickListener3 implements View.OnClickListener {
    public final BusinessHourSettingActivity activity;
    public final int index;

    public BusinessHourClickListener3(BusinessHourSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // paramName is only the name reported by the null checks below when activity is null.
        String paramName = "this$0";
        BusinessHourSettingActivity this$0 = this.activity;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, paramName);
                this$0.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, paramName);
                boolean enabled = true;
                ((SettingItemView4) this$0.findViewById(R.id.layout_day_setting)).setValue(!((SettingItemView4) this$0.findViewById(R.id.layout_day_setting)).getValue());
                // The start and end time rows show only while the day is on.
                if (((SettingItemView4) this$0.findViewById(R.id.layout_day_setting)).getValue()) {
                    ((SettingItemView2) this$0.findViewById(R.id.layout_start_time)).setVisibility(View.VISIBLE);
                    ((SettingItemView2) this$0.findViewById(R.id.layout_end_time)).setVisibility(View.VISIBLE);
                } else {
                    ((SettingItemView2) this$0.findViewById(R.id.layout_start_time)).setVisibility(View.GONE);
                    ((SettingItemView2) this$0.findViewById(R.id.layout_end_time)).setVisibility(View.GONE);
                }
                // enabled follows the switch after the flip. For example, a switch that was on now
                // reads false, so enabled is false and the day gets 0.
                if (!((SettingItemView4) this$0.findViewById(R.id.layout_day_setting)).getValue()) {
                    enabled = false;
                }
                BusinessHourResponse.BusinessHours businessHourSetting = this$0.businessHourSetting;
                if (businessHourSetting != null) {
                    // getOrNull returns null when pendingAction is outside the days list. The
                    // write is then skipped, but the selector below is still updated.
                    BusinessHourResponse.BusinessHours.DaySetting daySetting = (BusinessHourResponse.BusinessHours.DaySetting) CollectionsKt.getOrNull(businessHourSetting.getDays(), this$0.pendingAction);
                    if (daySetting != null) {
                        daySetting.setEnable(enabled ? 1 : 0);
                    }
                    ((WeekDaySelectView) this$0.findViewById(R.id.select_day_of_week)).setDayEnabled(this$0.pendingAction, ((SettingItemView4) this$0.findViewById(R.id.layout_day_setting)).getValue());
                    return;
                }
                // When businessHourSetting is null, the switch and time rows have already changed
                // before this throws, and neither the day setting nor the selector is updated.
                Intrinsics.throwUninitializedPropertyAccessException("businessHourSetting");
                throw null;
        }
    }
}
