/*
 * Keeps an audio message's play animation in step with the player: start runs the animator and
 * sets pendingStop, while stop and error cancel it, restore the play icon and clear the flag.
 */
package app.chat

import app.media2.AudioPlayer
import app.toast.Toaster

internal class PlaybackListener(private val holder: AudioBodyInflateHelper) : AudioPlayer.AudioCallback {
    override fun onError(e: Throwable) {
        // Errors also show a toast with the exception message.
        Toaster.showText("err:${e.message}")
        val animHelper = holder.animHelper
        animHelper.animator.cancel()
        animHelper.resetPlayIcon()
        animHelper.pendingStop = false
    }

    override fun onStart() {
        val animHelper = holder.animHelper
        animHelper.pendingStop = true
        animHelper.animator.start()
    }

    override fun onStop() {
        val animHelper = holder.animHelper
        animHelper.animator.cancel()
        animHelper.resetPlayIcon()
        animHelper.pendingStop = false
    }

    override fun onProgress(progress: Int) {}
}
