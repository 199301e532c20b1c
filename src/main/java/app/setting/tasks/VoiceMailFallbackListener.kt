/*
 * Play listener for the AudioPlayHelper path: it mirrors progress onto the activity's progress
 * view, toasts playback errors and ignores stop.
 */
package app.setting.tasks

import app.media2.AudioPlayHelper
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity

internal class VoiceMailFallbackListener(
    private val activity: VoiceMailEditActivity
) : AudioPlayHelper.PlayListener {
    override fun onProgress(progress: Int) {
        activity.progressView.progress = progress
    }
    override fun onError(e: Throwable) {
        Toaster.showText("play err:" +e.message)
    }
    override fun onStop() {}
}
