/*
 * Click listener for two CallSettingActivity rows. Index 0 opens VoiceMailListActivity for a
 * result with request code 16 and passes the selected voicemail id when one is known. Any other
 * index opens AutoRecordCallsSettingActivity with the number's record type as the status extra.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.core.model.response.NumberInfo;
import com.tz.android.businessline.core.model.response.VoiceMailInfo;
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity;
import com.tz.android.businessline.setting.CallSettingActivity;
import com.tz.android.businessline.setting.VoiceMailListActivity;

public final class CallSettingClickListener implements View.OnClickListener {
    public final int index;
    public final CallSettingActivity activity;

    public CallSettingClickListener(CallSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String messageId;
        switch (this.index) {
            case 0:
                CallSettingActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity's voiceMailId takes precedence. Only when it is null does the id
                // fall back to numberInfo's VoiceMailInfo, and a missing numberInfo or
                // VoiceMailInfo leaves it null.
                messageId = activity.voiceMailId;

                if (messageId == null) {
                    NumberInfo numberInfo = activity.numberInfo;
                    VoiceMailInfo voiceMailInfo = numberInfo != null ? numberInfo.getVoiceMailInfo() : null;
                    if (voiceMailInfo != null) {
                        messageId = voiceMailInfo.getVoicemailId();
                    } else {
                        messageId = null;
                    }
                }
                Intent intent = new Intent(activity, VoiceMailListActivity.class);
                // With no id, the voiceMailId extra is left out rather than set to null.
                if (messageId != null) {
                    intent.putExtra("voiceMailId", messageId);
                }
                // Request code 16 identifies this launch when the activity receives the result.
                activity.startActivityForResult(intent, 16);
                return;
            default:
                CallSettingActivity activity2 = this.activity;
                NumberInfo numberInfo2 = activity2.numberInfo;
                // numberInfo must be loaded before this row is clicked, because checkNotNull
                // throws otherwise.
                Intrinsics.checkNotNull(numberInfo2);
                Integer recordType = numberInfo2.getRecordType();
                int status;
                // A null record type defaults the status to 0. For example, a record type of 2
                // puts status 2 into the Intent.
                if (recordType != null) {
                    status = recordType.intValue();
                } else {
                    status = 0;
                }
                Intent autoRecordIntent = new Intent(activity2, AutoRecordCallsSettingActivity.class);
                autoRecordIntent.putExtra("status", status);
                activity2.startActivity(autoRecordIntent);
                return;
        }
    }
}
