/*
 * Toggles voice-mail playback on a chat item. A click that turns the flag on logs event 27 to
 * analytics and to Facebook, then plays the message's local file with a fresh listener. A click
 * that turns it off stops every player. The listener drives the holder's animation helper: it
 * starts the animator on start, and on stop or error it cancels the animator and restores the play
 * icon.
 */
package app.chat

import android.net.Uri
import android.view.View
import app.analytics.FacebookHelper
import app.chat.util.AnalyticsLogger
import app.media2.AudioPlayer
import app.toast.Toaster
import com.tz.android.easychat.module.ChatMessage

internal class VoiceMailPlayClickListener(
        private val holder: VoiceMailBodyInflater,
        private val message: ChatMessage)
    : View.OnClickListener {

    /**
     * This flag flips on every click. Playback ending through onStop or onError clears it.
     */
    private var playing = false

    /** The listener of the latest play; the stop of an earlier play leaves the flag alone. */
    private var current: AudioPlayer.AudioCallback? = null

    override fun onClick(v: View?) {
        playing = !playing
        if (playing) {
            AnalyticsLogger.logEvent(27, null)
            FacebookHelper.sendEventByCode(27, null)
            current = VoiceMailPlayerListener(holder)
            AudioPlayer.play(VoiceMailPathProvider(message), current!!)
        } else {
            AudioPlayer.stopAll()
        }
    }

    private class VoiceMailPathProvider(val message: ChatMessage) : AudioPlayer.AudioSource {
        override fun getSourcePath(): String {
            // Only VoiceMail content works here: other content throws on the cast, and a URI with
            // no path throws on the non-null assertion.
            return Uri.parse((message.msgContent as ChatMessage.VoiceMail).and_local_uri).path!!
        }
    }

    private inner class VoiceMailPlayerListener(val holder: VoiceMailBodyInflater) : AudioPlayer.AudioCallback {
        override fun onError(e: Throwable) {
            Toaster.showText("err:" + e.message)
            if (current === this) playing = false
            val helper = holder.animHelper
            helper.animator.cancel()
            helper.updatePlayIcon()
            // stopOnEnd is set in onStart and cleared here and in onError, so it stays true only
            // while a play runs.
            helper.stopOnEnd = false
        }

        override fun onStart() {
            val helper = holder.animHelper
            helper.stopOnEnd = true
            helper.animator.start()
        }

        override fun onProgress(currentDuration: Int) {
        }

        override fun onStop() {
            if (current === this) playing = false
            val helper = holder.animHelper
            helper.animator.cancel()
            helper.updatePlayIcon()
            helper.stopOnEnd = false
        }

    }
}
