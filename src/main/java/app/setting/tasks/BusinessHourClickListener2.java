/*
 * Click handler for the business-hour settings screen. caseId 0 calls showVoicemailWarning on the
 * activity. Any other value opens TimeZoneSettingActivity for a result, passing the abbreviation
 * of the currently selected time zone.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.setting.TimeZoneSettingActivity;

public final class BusinessHourClickListener2 implements View.OnClickListener {
    // 0 shows the voicemail warning, any other value opens the time zone picker
    public final int caseId;
    public final BusinessHourSettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                BusinessHourSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.showVoicemailWarning();
                return;
            }
            default: {
                BusinessHourSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The abbreviation of selectedTimeZone is what travels under the "timeZoneId"
                // extra. A null abbreviation fails the next check with an exception before the
                // picker opens.
                String timeZoneId = settingActivity.selectedTimeZone.getAbbreviation();
                Intrinsics.checkNotNullParameter(timeZoneId, "timeZoneId");
                Intent intent = new Intent(settingActivity, TimeZoneSettingActivity.class);
                intent.putExtra("timeZoneId", timeZoneId);
                // Android reports the picker's result to the activity's onActivityResult with this
                // request code 1000.
                settingActivity.startActivityForResult(intent, 1000);
                return;
            }
        }
    }

    public BusinessHourClickListener2(BusinessHourSettingActivity businessHourSettingActivity, int caseId) {
        this.caseId = caseId;
        this.activity = businessHourSettingActivity;
    }
}
