/*
 * Passes audio playback events on the voicemail edit screen to the UI. Progress values go straight
 * to the progress view, errors show a toast, and stop does nothing.
 */
package app.setting.tasks

import app.media2.AudioPlayHelper
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity

class VoiceMailPlaybackCallback constructor(
    private val activity: VoiceMailEditActivity
) : AudioPlayHelper.PlayListener {

    override fun onProgress(progress: Int) {
        activity.progressView.setProgress(progress)
    }

    override fun onError(throwable: Throwable) {
        // A throwable with no message shows "play err:null".
        Toaster.showText(
            ("play err:" + throwable.message)
        )
    }

    override fun onStop() {
        // no-op
    }
}
