/*
 * Plays the current voice-mail item's file, using AudioPlayer when the item is flagged new and
 * AudioPlayHelper otherwise. Both players get the same file path, report progress into the
 * activity's progress bar and show errors as a toast. invoke returns whatever the chosen play call
 * returns.
 */
package app.setting.tasks

import app.hub.ModuleSetting.VoiceMailManager
import app.media2.AudioPlayHelper
import app.media2.AudioPlayer
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity

class VoiceMailToggleAction(private val activity: VoiceMailEditActivity) : Function0<Any?> {
    override fun invoke(): Any? {

        // Comparing with true sends a null flag to AudioPlayHelper, the same as false.
        return if (activity.currentVoiceMailItem.isNew == true) {
            AudioPlayer.play(object : AudioPlayer.AudioSource {
                override fun getSourcePath(): String {
                    // The path is computed when the player asks for it, not when invoke runs.
                    return with(VoiceMailManager) { getVoiceMailFile(activity.currentVoiceMailItem).path }
                }
            }, object : AudioPlayer.AudioCallback {
                override fun onStart() {

                }

                override fun onStop() {

                }

                override fun onProgress(progress: Int) {
                    activity.progressBar.progress = progress
                }

                override fun onError(t: Throwable) {
                    Toaster.showText("play err:" + t.message)
                }

            })
        } else {
            AudioPlayHelper.play(object : AudioPlayHelper.NameProvider {
                override fun getName(): String {
                    return with(VoiceMailManager) { getVoiceMailFile(activity.currentVoiceMailItem).path }
                }

            }, object : AudioPlayHelper.PlayListener {
                override fun onStop() {

                }

                override fun onProgress(progress: Int) {
                    activity.progressBar.progress = progress
                }

                override fun onError(t: Throwable) {
                    Toaster.showText("play err:" + t.message)
                }

            })
        }

    }
}
