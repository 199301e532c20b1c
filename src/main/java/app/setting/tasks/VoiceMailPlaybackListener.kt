/*
 * Callback for the AudioPlayer path: it copies progress onto the activity's progress view and
 * toasts errors, while start and stop do nothing.
 */
package app.setting.tasks

import app.media2.AudioPlayer
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity

internal class VoiceMailPlaybackListener(
    private val activity: VoiceMailEditActivity
) : AudioPlayer.AudioCallback {
    override fun onStart() {}
    override fun onProgress(progress: Int) {
        activity.progressView.progress = progress
    }
    override fun onError(e: Throwable) {
        Toaster.showText("play err:" +e.message)
    }
    override fun onStop() {}
}
