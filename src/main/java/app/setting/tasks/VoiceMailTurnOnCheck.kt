/*
 * Reports whether voice mail is on for the edit screen's number info, answering false when no
 * number info is loaded.
 */
package app.setting.tasks

import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.setting.CallMenuEditActivity

/**
 * Checks voice mail turn on
 */
class VoiceMailTurnOnCheck(private val activity: CallMenuEditActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        return activity.numberInfo?.isVoiceMailTurnOn ?: false
    }
}
