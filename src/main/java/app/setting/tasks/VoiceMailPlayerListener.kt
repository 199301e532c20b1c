/*
 * Connects AudioPlayer callbacks to VoiceMailEditActivity. Errors appear as a toast with the
 * exception message, progress is copied into progressView, and start and stop are ignored.
 */
package app.setting.tasks

import app.media2.AudioPlayer
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity

class VoiceMailPlayerListener(val activity: VoiceMailEditActivity): AudioPlayer.AudioCallback {

    override fun onError(e: Throwable) {
        Toaster.showText("play err:" + e.message)
    }

    override fun onProgress(progress: Int) {
        activity.progressView.progress = progress
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

}
