/*
 * Starts the voicemail URL fetch for a received voicemail-notify message. After reporting usage,
 * it checks both the message type and class, then builds a VoiceMailRecordingHandler holding the
 * conversation, user, both messages and all callbacks. It registers that handler through a
 * NativeRestCallback and then fires a native REST call with a DTResignCallRecordingURLCmd for the
 * message's object id.
 */
package app.chat

import app.messaging.network.TpClientManager
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import com.tz.common.datatype.DTResignCallRecordingURLCmd
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

internal class VoiceMailNotifyHandler2(
    private val onError: (TChatMessage?, Throwable?) -> Unit,
    private val tag: Ref.ObjectRef<String>,
    private val onVoiceMailResult: Ref.ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>,
    private val descRef: Ref.ObjectRef<String>,
    private val message: DTMessage
) :
    Function3<ChatConversation, ChatUser, DTMessage, Unit> {
    override fun invoke(conversation: ChatConversation, user: ChatUser, received: DTMessage) {
        // Usage is reported on every call, even for messages that are not handled below.
        ChatHelper.reportUsage(5)
        // The numeric type and the class must both match, so a message with this type but another
        // class only logs the start line.
        if (received.msgType == 592) {
            TZLog.i(tag.element, "handleVoiceMailNotifyMessage bgn")
            if (received is DTVoiceMailRecordNotifyMessage) {
                TZLog.i(tag.element, "handleVoiceMailNotifyMessage step 1 - getVoiceMailUrl")
                val mObjectID = received.getmObjectID()
                val recordingHandler =
                    VoiceMailRecordingHandler(tag, onVoiceMailResult, received, conversation, descRef, onError, message, user)
                // callName is passed as a Ref holder, with its element set to the TAG-prefixed
                // method name.
                val callName = Ref.ObjectRef<String>()
                callName.element = "${ChatHelper.TAG}.getVoiceMailUrl"
                val cmd = DTResignCallRecordingURLCmd()
                cmd.recordID = mObjectID.toString()
                // request the recording URL over the native REST channel
                TpClientForJNI.INSTANCE.addNativeCallback(NativeRestCallback(recordingHandler, callName, mObjectID))
                // tpClient is fetched from the manager on each call, and its native pointer is
                // passed together with the command.
                val tpClient = TpClientManager.getInstance().tpClient
                tpClient.nativeRestCall(tpClient.getmPtr(), 1538, cmd)
            }
        }
    }

}
