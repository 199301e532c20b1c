/*
 * Gives the audio player an audio message's local URI; non-Audio content or a null URI throws.
 */
package app.chat

import app.media2.AudioPlayer
import com.tz.android.easychat.module.ChatMessage

class AudioUriSource(private val message: ChatMessage) : AudioPlayer.AudioSource {
    override fun getSourcePath() = (message.msgContent as ChatMessage.Audio).and_local_uri!!
}
