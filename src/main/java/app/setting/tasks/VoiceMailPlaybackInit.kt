/*
 * Starts playback of the current voice-mail item, using AudioPlayer for items marked new and
 * AudioPlayHelper otherwise, each with its own path provider and listener.
 */
package app.setting.tasks

import app.media2.AudioPlayHelper
import app.media2.AudioPlayer
import com.tz.android.businessline.setting.VoiceMailEditActivity

internal class VoiceMailPlaybackInit(
    private val activity: VoiceMailEditActivity
) : () -> Any {
    /**
     * A null item or an isNew of false takes the AudioPlayHelper branch.
     */
    override fun invoke(): Any = if (activity.currentVoiceMailItem?.isNew == true) {
        AudioPlayer.play(
            VoiceMailPlaybackPathProvider(activity),
            VoiceMailPlaybackListener(activity)
        )
    } else {
        AudioPlayHelper.play(
            VoiceMailFallbackPathProvider(activity),
            VoiceMailFallbackListener(activity)
        )
    }
}
