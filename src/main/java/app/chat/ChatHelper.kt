package app.chat

import android.net.Uri
import android.media.RingtoneManager
import app.base.BaseApplication
import app.hub.AccountHolder
import app.hub.ModuleSetting
import app.media2.NotificationTask
import app.util3.NotificationSoundUriWithDescription
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.db.TChatUserAccountType
import app.chat2.ChatModule
import app.events.JobRunnable
import me.syvovik.app.im.datatype.DTLoginResponse
import me.syvovik.app.im.tp.TpClientForJNI
import me.easyline.call.text.R
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMarkMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseMsgSync
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSInMsg
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import me.syvovik.app.im.datatype.message.DtSmsToAppMessage
import app.media2.DtPstnHelper
import app.media2.FileUriHelper
import app.util4.AppUtils
import com.google.android.libraries.places.api.model.Place
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import com.tz.android.easycontact.module.ContactItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.syvovik.app.im.log.TZLog
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * The app's chat send API: each send stores the message locally (so the list shows it at once),
 * hands it to the caller's message listener, then sends it to the other members' numbers
 * through DtPstnHelper, with the caller's ForwardingSendListener told of progress and the end.
 * Also holds the message listeners and the auto-resend queue.
 */
object ChatHelper {

    const val TAG = "ChatHelper"

    /** Told of every message that is stored for the conversation list and open chats. */
    interface MsgStatusListener {
        fun onMessageReady(cm: ChatMessage, tag: String?)
    }

    interface MessageCallback : MsgStatusListener

    /** The caller's end of a send; sits at the top of the DtPstnHelper callback chain. */
    open class ForwardingSendListener : DtPstnHelper.ChainedCallback(null) {
        open fun onSendFinished() {}

        /** How many times a failed send may be retried; null for the default. */
        open fun retryCount(): Int? = null

        override fun onAllSendFinished(errList: List<DtPstnHelper.MsgSendProcedure>) {
            onSendFinished()
        }
    }

    /** Where downloaded voicemail recordings are kept. */
    object VoiceMailFolder {
        fun dir(): File = File(messageDir, "voicemail").also { it.mkdirs() }
    }

    @get:JvmName("listenerList")
    val listeners: MutableList<MsgStatusListener> = CopyOnWriteArrayList()

    @JvmStatic
    fun getListeners(): MutableList<MsgStatusListener> = listeners

    /** Files of chat messages (media, recordings). */
    @JvmStatic
    fun getMessageDir(): File = File(BaseApplication.instance!!.filesDir, "chat_message").also { it.mkdirs() }

    @get:JvmName("messageDirectory")
    val messageDir: File
        get() = getMessageDir()

    private val autoResendMessages = LinkedList<ChatMessage>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun newTag(name: String): Ref.ObjectRef<String> =
        Ref.ObjectRef<String>().also { it.element = "$TAG.$name#${System.currentTimeMillis()}" }

    private fun me(): ChatUser = LocalChatDataSource.getCurrentUser()

    /** The numbers of every member of conversation except user. */
    private fun otherNumbers(conversation: ChatConversation, user: ChatUser): ArrayList<String> {
        val numbers = ArrayList<String>()
        conversation.members?.forEach {
            if (it.tChatUser.user_id != user.tChatUser.user_id) {
                it.getPhoneNumberAccount()?.let { number -> numbers.add(number) }
            }
        }
        return numbers
    }

    // ---- listeners ----

    @JvmStatic
    fun registerListener(listener: MsgStatusListener, register: Boolean) {
        if (register) {
            if (!listeners.contains(listener)) listeners.add(listener)
        } else {
            listeners.remove(listener)
        }
    }

    /**
     * A received message is stored: the notification (when alerts are on) shows its text (or, with
     * the message preview off, only that a message came), with the alert sound when that is on.
     */
    @JvmStatic
    fun notifyMessageDesc(message: ChatMessage, desc: String?) {
        TZLog.i(TAG, "message ${message.tChatMessage.message_id} ready: $desc")
        val settings = ModuleSetting.actionHandler
        if (settings?.isSupported() == false) return
        val context = BaseApplication.instance!!
        val text = if (settings?.isReady() != false) message.msgContent?.desc else context.getString(R.string.chat_notify_no_preview)
        val sound = settings?.isLoggedIn() != false
        val channel = NotificationSoundUriWithDescription(
            if (sound) 1 else NotificationSoundUriWithDescription.TYPE_SILENCE,
            if (sound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null,
            context.getString(R.string.chat_notify_channel_title), context.getString(R.string.chat_notify_channel_desc)
        )
        val extras = mapOf("conversationId" to message.tChatMessage.conversation_id.toString())
        LocalChatDataSource.handler.post(NotificationTask(newTag("notify"), extras, channel, Ref.ObjectRef<String>().also { it.element = text }))
    }

    // ---- the official (team) conversation ----

    /** The official account's chat user: the app's team, which has no number. */
    private const val OFFICIAL_ACCOUNT = "0"

    /** The conversation with the official account, made with its welcome message the first time. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadOfficialConversation(callback: (ChatConversation?, Throwable?) -> Unit) =
        ChatModule.getInstance().dbOperateHelper.loadChatUser(
            OFFICIAL_ACCOUNT, TChatUserAccountType.EasyLineUserId.value,
            UserResultCallback(OfficialUserHandler(callback)) as app.chat2.ResultCallback<ChatUser>, true
        )

    // ---- received messages ----

    init {
        ModuleChat.MessageDispatcher.addListener(object : ModuleChat.MessageDispatcher.MessageListener {
            override fun onMessageIn(message: DTMessage) = handleMessage(message)
        })
        // After each successful IM login, one resend is posted per text queued while disconnected.
        TpClientForJNI.INSTANCE.addNativeCallback(object : TpClientForJNI.SimpleNativeCallback() {
            override fun onLoginResponse(response: DTLoginResponse?) {
                if (response?.errCode == 0) repeat(synchronized(autoResendMessages) { autoResendMessages.size }) { LocalChatDataSource.handler.post(JobRunnable(1)) }
            }
        })
    }

    /** The other side's number of a received message; null for one that has none. */
    private fun peerNumber(m: DTMessage): String? = when (m) {
        is DTEnterpriseSMSInMsg -> m.clientNum
        is DTEnterpriseCallMarkMsg -> m.clientNum
        is DTEnterpriseCallMsg -> m.clientNum
        is DTEnterpriseMsgSync -> m.clientNum
        is DtSmsToAppMessage -> m.fromNumber
        is DTVoiceMailRecordNotifyMessage -> m.getmCallerNumber()
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> ref(value: Any): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value as T }

    /**
     * A message of the chat types from the IM core: stored in the conversation with the other
     * side's number (found or created), by the handler of its kind; an MMS by its smsType as the
     * sender's DtPstnHelper sets it (1 image, 2 location, 3 video, 4 audio, else text).
     */
    @JvmStatic
    fun handleMessage(message: DTMessage) {
        if (message.msgType !in ModuleChat.MessageDispatcher.messageTypes) return
        val number = peerNumber(message) ?: return
        if (message is DTEnterpriseSMSInMsg && message.content == null) message.content = message.smsContent
        val tag = newTag("handleMessage")
        val done: (TChatMessage?, Throwable?) -> Unit = { m, e -> TZLog.i(tag.element, "handled ${m?.message_id} $e") }
        LocalChatDataSource.findConversation(number) { user, conversation, e ->
            if (user == null || conversation == null) {
                TZLog.e(tag.element, "no conversation with $number: $e")
                return@findConversation
            }
            val find = FindExistingMessageAction(tag, conversation)
            val handler: (ChatConversation, ChatUser, DTMessage) -> Unit = when {
                message is DTVoiceMailRecordNotifyMessage -> VoiceMailNotifyHandler2(done, tag, ref(find), tag, message)
                message is DTEnterpriseCallMsg || message.msgType == 4209 -> IncomingMessageHandler(tag.element, find, tag.element, done, me())
                message is DTEnterpriseMsgSync -> EnterpriseMsgLambda(done, ref(find), message)
                message is DtSmsToAppMessage && message.smsType == 1 -> MessageSendLambda(ref(find), message, tag, done)
                message is DtSmsToAppMessage && message.smsType == 2 -> ConversationMessageHandler(ref(find), message, tag, done)
                message is DtSmsToAppMessage && message.smsType == 3 -> MessageLookupAction(ref(find), message, tag, done)
                message is DtSmsToAppMessage && message.smsType == 4 -> MessageSendLambda2(ref(find), message, tag, done)
                else -> TextMessageHandler(done, tag, ref(find), tag, message)
            }
            handler(conversation, user, message)
        }
    }

    // ---- auto resend ----

    @JvmStatic
    fun addAutoResendMessage(message: ChatMessage) {
        synchronized(autoResendMessages) { autoResendMessages.add(message) }
    }

    @JvmStatic
    fun removeAutoResendMessage(message: ChatMessage) {
        synchronized(autoResendMessages) {
            autoResendMessages.removeAll { it.tChatMessage.message_id == message.tChatMessage.message_id }
        }
    }

    /** Sends the oldest queued text message again. */
    @JvmStatic
    fun autoResendNext() {
        val message = synchronized(autoResendMessages) { autoResendMessages.pollFirst() } ?: return
        val conversation = message.cConversation ?: return
        val text = (message.msgContent as? ChatMessage.Txt)?.txt ?: return
        message.tChatMessage.clrFlag(ChatMessageFlag.G2MsgTransportFailed)
        message.tChatMessage.setFlag(ChatMessageFlag.G2MsgTransporting)
        LocalChatDataSource.updateMessage(null, message)
        DtPstnHelper.sendTxtMessage(
            AccountHolder.api!!.deviceId, otherNumbers(conversation, me()), text,
            SmsSendCallback(ForwardingSendListener(), message, true, newTag("autoResend")), null
        )
    }

    // ---- texts ----

    /** Fills the wildcards of a template text for the recipient number. */
    @JvmStatic
    fun replaceTemplateVars(text: String?, number: String): String {
        val own = AppUtils.formatPhoneNumber(AccountHolder.api?.deviceId, false) ?: ""
        return (text ?: "")
            .replace("(#NUMBER#)", own)
            .replace("(#COMPANY#)", AppUtils.formatPhoneNumber(AccountHolder.api?.getLocale(), false) ?: "")
            .replace("(#FIRSTNAME#)", "")
    }

    /** Reports one use of a feature to the server. */
    @JvmStatic
    fun reportUsage(reportType: Int) {
        scope.launch {
            try {
                reportUsageCoroutine(reportType)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /** The latest server state of each scheduled SMS, by schedule id. */
    @JvmStatic
    val delayMessageResults: MutableMap<String, SmsDelayItem> = java.util.concurrent.ConcurrentHashMap()

    /** Keeps the latest schedule results fetched by ScheduleSmsManager. */
    @JvmStatic
    fun updateDelayMessageResults(items: List<SmsDelayItem>) {
        items.forEach { item -> item.id?.let { delayMessageResults[it] = item } }
    }

    /**
     * Sends text to the other members. With delaySendTime the message is scheduled on the server
     * instead of sent now.
     */
    @JvmStatic
    fun sendText(
        conversation: ChatConversation,
        text: String,
        msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
        listener: ForwardingSendListener?,
        delaySendTime: Long?,
        sendSms: Boolean?
    ) {
        val tag = newTag("sendText")
        val user = me()
        sendTextMessage(conversation, user, 0L, text) { message, e ->
            if (message != null) {
                message.tChatMessage.setFlag(ChatMessageFlag.G1MsgAlreadyRead, ChatMessageFlag.G2MsgTransporting)
                if (delaySendTime != null) {
                    message.setDelayInfo(delaySendTime, text, otherNumbers(conversation, user), null)
                }
                LocalChatDataSource.updateMessage(null, message)
            }
            msgGenListener?.invoke(message, e)
            if (message == null) {
                listener?.onError(e ?: Throwable("create message failed"))
                return@sendTextMessage
            }
            if (delaySendTime != null) {
                scope.launch {
                    SendDelayMessageCoroutine(
                        otherNumbers(conversation, user), text, delaySendTime,
                        tag, message, listener
                    )
                }
            } else {
                DtPstnHelper.sendTxtMessage(
                    AccountHolder.api!!.deviceId, otherNumbers(conversation, user), text,
                    SmsSendCallback(listener, message, sendSms, tag), null
                )
            }
        }
    }

    @JvmStatic
    fun sendTextWithDefaults(
        conversation: ChatConversation,
        text: String,
        msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
        listener: ForwardingSendListener?,
        delaySendTime: Long?
    ) = sendText(conversation, text, msgGenListener, listener, delaySendTime, true)

    // ---- media: the uri is copied to a local file first ----

    @JvmStatic
    fun sendImage(
        conversation: ChatConversation,
        uri: Uri,
        msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
        listener: ForwardingSendListener?
    ) {
        FileUriHelper.getFilePathByUri(
            BaseApplication.instance!!, uri,
            FileMessageSender(conversation, me(), listener, uri, newTag("sendImage"), msgGenListener, true)
        )
    }

    @JvmStatic
    fun sendAudio(
        conversation: ChatConversation,
        uri: Uri,
        msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
        listener: ForwardingSendListener?
    ) {
        FileUriHelper.getFilePathByUri(
            BaseApplication.instance!!, uri,
            FileMessageSender2(conversation, me(), listener, uri, newTag("sendAudio"), msgGenListener, true)
        )
    }

    @JvmStatic
    fun sendVideo(
        conversation: ChatConversation,
        uri: Uri,
        msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
        listener: ForwardingSendListener?
    ) {
        FileUriHelper.getFilePathByUri(
            BaseApplication.instance!!, uri,
            MediaUploadListener(conversation, me(), listener, uri, newTag("sendVideo").element, msgGenListener, true)
        )
    }

    /** Sends a place with the map snapshot at mapUri. */
    @JvmStatic
    fun sendLocation(
        conversation: ChatConversation,
        place: Place,
        mapUri: Uri,
        msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
        listener: ForwardingSendListener?
    ) {
        FileUriHelper.getFilePathByUri(
            BaseApplication.instance!!, mapUri,
            PlaceShareCallback(conversation, me(), place, mapUri, listener, newTag("sendLocation"), msgGenListener, true)
        )
    }

    @JvmStatic
    fun sendContactCard(
        conversation: ChatConversation,
        contact: ContactItem?,
        msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
        listener: ForwardingSendListener?
    ) {
        val user = me()
        sendBusinessCardMessage(
            conversation, user, 0L, contact?.businessCard ?: "{}",
            MessageGeneratedLambda(newTag("sendContactCard"), msgGenListener, conversation, user, listener, true)
        )
    }

    // ---- stored messages: create the local message of user, msgId 0 for a new one ----

    @JvmStatic
    fun sendTextMessage(
        conversation: ChatConversation, user: ChatUser, msgId: Long, text: String,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) = LocalChatDataSource.createMessage(conversation, user, msgId, ChatMessage.Txt(text, null), callback)

    @JvmStatic
    fun sendImageMessage(
        conversation: ChatConversation, user: ChatUser, msgId: Long,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) = LocalChatDataSource.createMessage(conversation, user, msgId, ChatMessage.Img(null, null), callback)

    @JvmStatic
    fun sendAudioMessage(
        conversation: ChatConversation, user: ChatUser, msgId: Long, durationMs: Int, size: Int,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) = LocalChatDataSource.createMessage(conversation, user, msgId, ChatMessage.Audio(null, durationMs, size), callback)

    @JvmStatic
    fun sendVideoMessage(
        conversation: ChatConversation, user: ChatUser, msgId: Long,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) = LocalChatDataSource.createMessage(conversation, user, msgId, ChatMessage.Video(null, 0, 0), callback)

    @JvmStatic
    fun sendPlaceMessage(
        conversation: ChatConversation, user: ChatUser, msgId: Long, place: Place?, mapUri: Uri?,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) = LocalChatDataSource.createMessage(
        conversation, user, msgId,
        ChatMessage.Location(place?.name, place?.address, place?.latLng?.latitude, place?.latLng?.longitude, mapUri?.toString()),
        callback
    )

    /** content is the card as JSON (name, number, company, email, address). */
    @JvmStatic
    fun sendBusinessCardMessage(
        conversation: ChatConversation, user: ChatUser, msgId: Long, content: String,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) = LocalChatDataSource.createMessage(conversation, user, msgId, ChatMessage.BusinessCard(content), callback)

    /** direction 0 is an incoming call, 1 an outgoing one; duration in seconds. */
    @JvmStatic
    fun sendCallRecord(
        conversation: ChatConversation, user: ChatUser, msgId: Long, from: String?, to: String?,
        status: Byte, direction: Int, duration: Int, by: String?,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) = LocalChatDataSource.createMessage(
        conversation, user, msgId,
        ChatMessage.CallRecord(from ?: "", to ?: "", status.toInt(), direction, duration, by),
        callback
    )
}
