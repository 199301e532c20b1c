/*
 * Reports whether the activity's number info has voicemail turned on, and answers false when the
 * number info is null.
 */
package app.setting.tasks

import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.setting.CallMenuEditActivity

class CallMenuVoiceMailCheck constructor(
    private val activity: CallMenuEditActivity
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return activity.numberInfo?.isVoiceMailTurnOn == true
    }
}
