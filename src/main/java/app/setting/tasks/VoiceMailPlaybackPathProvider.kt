/*
 * Gives AudioPlayer the local file path of the current voice-mail item, built the same way as for
 * AudioPlayHelper; the item must be non-null.
 */
package app.setting.tasks

import app.hub.ModuleSetting
import app.media2.AudioPlayer
import com.tz.android.businessline.setting.VoiceMailEditActivity

internal class VoiceMailPlaybackPathProvider(
    private val activity: VoiceMailEditActivity
) : AudioPlayer.AudioSource {
    override fun getSourcePath(): String {
        val f = ModuleSetting.VoiceMailManager.getVoiceMailFile(activity.currentVoiceMailItem!!)
        return f.path
    }
}
