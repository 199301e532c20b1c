/*
 * Handles two clicks on the business-hour settings screen, chosen by action: 0 opens the
 * voice-mail list for the greeting, and any other value opens a time picker for the end of
 * business hours. The picker starts from the activity's endTime array, the same two-slot hour and
 * minute array that BusinessHourTimeSetListener checks new start times against.
 */
package app.setting.tasks;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.core.model.response.BusinessHourResponse;
import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.setting.VoiceMailListActivity;

import kotlin.jvm.internal.Intrinsics;
import me.easyline.call.text.R;
import me.syvovik.im.core.RtProperties;

import app.toast.Toaster;

public final class BusinessHourClickListener4 implements View.OnClickListener {
    public final int action;
    public final BusinessHourSettingActivity activity;

    public BusinessHourClickListener4(BusinessHourSettingActivity businessHourSettingActivity, int action) {
        this.action = action;
        this.activity = businessHourSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        BusinessHourResponse businessHourResponse;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                businessHourResponse = this.activity.businessHourResponse;
                if (!(businessHourResponse == null)) {
                    // The response is stored in RtProperties under a fixed key before the list
                    // activity starts; the extra is added only when the activity has a voice-mail
                    // id, and 1001 is the request code its result comes back under.
                    RtProperties.INSTANCE.put("layout_voice_greeting_click", businessHourResponse);
                    String voiceBoxId = this.activity.getVoiceMailId();
                    Intent intent = new Intent(this.activity, VoiceMailListActivity.class);
                    if (voiceBoxId != null) {
                        intent.putExtra("voiceMailId", voiceBoxId);
                    }
                    this.activity.startActivityForResult(intent, 1001);
                }
                // With no loaded response nothing is started, and only the error toast shows.
                if (this.activity.businessHourResponse == null) {
                    Toaster.showResource(R.string.common_error);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // is24HourView is false, so the picker shows 12-hour time; endTime[0] is the hour
                // and endTime[1] the minute, and the picked value goes to
                // BusinessHourEndTimeListener.
                new TimePickerDialog(this.activity, new BusinessHourEndTimeListener(this.activity), this.activity.endTime[0], this.activity.endTime[1], false).show();
                return;
        }
    }
}
