/*
 * Gives AudioPlayHelper the local file path of the current voice-mail item; currentVoiceMailItem
 * must be non-null when getName is called.
 */
package app.setting.tasks

import app.hub.ModuleSetting
import app.media2.AudioPlayHelper
import com.tz.android.businessline.setting.VoiceMailEditActivity

internal class VoiceMailFallbackPathProvider(
    private val activity: VoiceMailEditActivity
) : AudioPlayHelper.NameProvider {
    override fun getName(): String {
        val f = ModuleSetting.VoiceMailManager.getVoiceMailFile(activity.currentVoiceMailItem!!)
        return f.path
    }
}
