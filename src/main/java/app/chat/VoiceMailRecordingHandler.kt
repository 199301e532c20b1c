/*
 * Runs the second step of a voice-mail notify message. Given the call recording, it builds a
 * VoiceMailUrlHandler that carries every captured ref and value plus the recording. It then posts
 * a DispatchRunnable with the recording URL, that handler and a tag ref onto TZAsyncTaskHelper.
 * The refs are passed on rather than their values, so later reads see whatever they hold at that
 * time.
 */
package app.chat

import app.billing.DispatchRunnable
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAsyncTaskHelper

internal class VoiceMailRecordingHandler(
        private val tagRef: Ref.ObjectRef<String>,
        private val sendRef: Ref.ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>,
        private val msg: DTMessage,
        private val conversation: ChatConversation,
        private val descRef: Ref.ObjectRef<String>,
        private val callback: (TChatMessage?, Throwable?) -> Unit,
        private val msg1: DTMessage,
        private val user: ChatUser
) : (DTCallRecording?, Throwable?) -> Unit {
    /**
     * A null recording invokes the callback with a null message and the error.
     */
    override fun invoke(recording: DTCallRecording?, error: Throwable?) {
        if (recording != null) {
            TZLog.i(tagRef.element, "handleVoiceMailNotifyMessage step 2 - parseM3U8Url")
            val url = recording.url
            val urlHandler = VoiceMailUrlHandler(tagRef, sendRef, msg, conversation, descRef, callback, msg1, recording, user)
            // The tag is built fresh for each call as ChatHelper.TAG plus ".parseStringFromUrl"
            // and is logged with the URL before posting.
            val parseTagRef = Ref.ObjectRef<String?>()
            parseTagRef.element = "${ChatHelper.TAG}.parseStringFromUrl"
            TZLog.i(parseTagRef.element, "url=$url")
            TZAsyncTaskHelper.get().post(DispatchRunnable(url, urlHandler, parseTagRef))
        } else {
            callback(null, error)
        }
    }
}
