/*
 * Each public call wraps its database work in a lambda for background(), so reads and writes run
 * one at a time in the order they were submitted. Each callback runs later from the main looper,
 * not during the call. Anything a task throws, including errors from the user and conversation
 * tasks, reaches the callback as its error, or is dropped where the callback has no error slot.
 * Users are found by number, conversations are matched by their exact member set, and
 * createMessage keeps the conversation's count, time and list flag in step with each new message.
 */
package app.chat

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.chat2.ChatDbHelper
import app.chat2.ChatModule
import app.chat2.CreateConversationTask
import app.chat2.FindOrCreateUserTask
import app.hub.ResultCallback
import com.tz.android.easychat.db.ChatConversationFlag
import com.tz.android.easychat.db.ChatConversationType
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.db.TChatUserAccountType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * The app's local chat store: users, conversations and messages of the chat database, read and
 * written on one background thread, with results handed back on the main thread.
 */
object LocalChatDataSource {

    /**
     * Prefix of the per-task log tags built by logTag, for example "LocalChatDataSource.findUser".
     */
    private const val TAG = "LocalChatDataSource"

    /**
     * Bound to the main looper, so every done block posted by background runs on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * A single thread, so a write queued before a read is finished before that read starts.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Looked up through ChatModule on every access rather than kept.
     */
    private val helper: ChatDbHelper
        get() = ChatModule.getInstance().dbOperateHelper

    /** Posted on the EventBus after a message is written. */
    class MessageUpdateEvent(@JvmField val message: ChatMessage)

    /**
     * A null result with a null error means the work itself returned null, for example an unknown
     * message id.
     */
    private fun <T> background(work: () -> T, done: (T?, Throwable?) -> Unit) {
        executor.execute {
            val result = try {
                Pair(work(), null)
            } catch (e: Throwable) {
                Pair(null, e)
            }
            // Posting keeps done off the executor thread, so slow callback code cannot delay the
            // next queued task.
            handler.post { done(result.first, result.second) }
        }
    }

    /**
     * Wrapped in Ref.ObjectRef because that is the shape the task constructors take for their log
     * tag.
     */
    private fun logTag(name: String): Ref.ObjectRef<String> = Ref.ObjectRef<String>().also { it.element = "$TAG.$name" }

    // ---- users ----

    /** The local account as a chat user. */
    @JvmStatic
    fun getCurrentUser(): ChatUser = helper.getZygoteUser()

    @JvmStatic
    fun currentUser(): ChatUser = getCurrentUser()

    @get:JvmName("currentUserValue")
    val currentUser: ChatUser
        get() = getCurrentUser()

    @get:JvmName("mainHandlerValue")
    val mainHandler: Handler
        get() = handler

    @JvmStatic
    fun getZygoteUserId(): Long = helper.getZygoteUserId()

    @get:JvmName("zygoteUserIdValue")
    val zygoteUserId: Long
        get() = getZygoteUserId()

    /**
     * Runs the task on the calling thread and rethrows its error, so background sees the failure.
     * With create false, an unknown number yields null.
     */
    private fun findUser(number: String, create: Boolean): ChatUser? {
        val result = FindOrCreateUserTask(helper.chatUserCache, number, TChatUserAccountType.Number.value, create, logTag("findUser")).invoke()
        result.error?.let { throw it }
        return result.data
    }

    @JvmStatic
    fun queryUser(number: String, refresh: Boolean, callback: (ChatUser?) -> Unit) {
        // The callback gets null both when the lookup throws and when it finds nothing, because
        // the error is ignored here.
        background({ findUser(number, true) }) { user, _ -> callback(user) }
    }

    /** The chat users of numbers; with create, missing ones are added. */
    @JvmStatic
    fun postUserQuery(numbers: List<String?>, callback: (List<ChatUser>) -> Unit, create: Boolean) {
        // Null numbers are skipped. Without create, unknown numbers drop out, so ["a", null, "b"]
        // gives at most two users.
        background({ numbers.mapNotNull { it?.let { number -> findUser(number, create) } } }) { users, e ->
            if (e != null) Log.w(TAG, "postUserQuery failed", e)
            // One failing lookup discards the whole batch: the callback gets an empty list, not
            // the users found before the failure.
            callback(users ?: emptyList())
        }
    }

    // ---- conversations ----

    private fun conversationsOf(users: List<ChatUser>): List<ChatConversation> {
        // Duplicate users collapse, so [me, bob, bob] is matched as the set {me, bob}.
        val ids = users.map { it.tChatUser.user_id }.distinct()
        val db = helper.chatDb
        // The DAO returns conversations that contain the ids. The filter keeps only exact member
        // sets, so with ids {1, 2} a conversation with members {1, 2, 3} is dropped.
        return db.ccDao.qryConversationIdsContainsUserIdsByZygote(getZygoteUserId(), ids)
            .filter { db.ccDao.qryConversationMemberIds(it).toSet() == ids.toSet() }
            .mapNotNull { db.ccDao.qryConversationById(it) }
            .map { helper.buildConversation(it, null) }
    }

    /** The conversations whose members are exactly users. */
    @JvmStatic
    fun findConversation(users: List<ChatUser>, callback: ResultCallback<in List<ChatConversation>>?) {
        background({ conversationsOf(users) }) { list, e -> callback?.onResult(list, e) }
    }

    /**
     * Same as findConversation(users, callback), under another name.
     */
    @JvmStatic
    fun queryConversationsByUsers(users: List<ChatUser>, callback: ResultCallback<in List<ChatConversation>>?) =
        findConversation(users, callback)

    /** The one-to-one conversation with number, created when there is none yet. */
    @JvmStatic
    fun findConversation(number: String, callback: (ChatUser?, ChatConversation?, Throwable?) -> Unit) {
        background({
            // A null user fails with a NullPointerException, which reaches the callback as (null,
            // null, e).
            val user = findUser(number, true)!!
            // Lookup and creation run in one executor task, so no other task queued here can
            // create the same conversation in between. If several conversations match, the first
            // one is used.
            val conversation = conversationsOf(listOf(getCurrentUser(), user)).firstOrNull()
                ?: createConversation(getCurrentUser(), listOf(getCurrentUser(), user), ChatConversationType.NormalChat)
            Pair(user, conversation)
        }) { pair, e -> callback(pair?.first, pair?.second, e) }
    }

    private fun createConversation(initiator: ChatUser, members: List<ChatUser>, type: ChatConversationType): ChatConversation {
        // Creation is synchronous. The task's error is rethrown, and missing data with no error
        // fails at the !!.
        val result = CreateConversationTask(members, initiator, helper.conversationCache, logTag("newConversation"), type).invoke()
        result.error?.let { throw it }
        return result.data!!
    }

    @JvmStatic
    fun newConversation(
        initiator: ChatUser,
        members: List<ChatUser>,
        type: ChatConversationType,
        callback: ResultCallback<in ChatConversation>?
    ) {
        background({ createConversation(initiator, members, type) }) { c, e -> callback?.onResult(c, e) }
    }

    @JvmStatic
    fun queryConversationList(page: Int, pageSize: Int, callback: ResultCallback<in List<ChatConversation>>?) {
        background({
            // Conversations carrying the RemovedFromChatConversationList flag are left out. page
            // and pageSize go to the DAO unchanged.
            helper.chatDb.ccDao.qryConversationsByZygoteWithOutFlag(
                getZygoteUserId(), ChatConversationFlag.RemovedFromChatConversationList.value, page, pageSize
            ).map { helper.buildConversation(it, null) }
        }) { list, e -> callback?.onResult(list, e) }
    }

    @JvmStatic
    fun queryConversationsByIds(ids: List<Long>, callback: (List<ChatConversation>?, Throwable?) -> Unit) {
        // The caller's function is used directly as the done block, so it gets the list or the
        // throwable as-is.
        background({
            helper.chatDb.ccDao.qryConversationsByConversationIds(ids).map { helper.buildConversation(it, null) }
        }, callback)
    }

    @JvmStatic
    fun updateConversation(callback: ResultCallback<in ChatConversation>?, conversation: ChatConversation) {
        background({
            // The object passed in is changed before the write. A null extInfo clears the stored
            // ext info, and the same instance is handed back.
            conversation.tChatConversation.conversion_ext_info = conversation.extInfo?.toString()
            conversation.tChatConversation.update_time = System.currentTimeMillis()
            helper.chatDb.ccDao.updateConversation(conversation.tChatConversation)
            conversation
        }) { c, e -> callback?.onResult(c, e) }
    }

    // ---- messages ----

    @JvmStatic
    fun queryTChatMessage(messageId: Long, callback: ResultCallback<in TChatMessage>?) {
        // Yields null when no row has that id.
        background({ helper.chatDb.cmDao.qryMessageById(messageId) }) { m, e -> callback?.onResult(m, e) }
    }

    /** The message msgId of conversation, or null when it is not stored. */
    @JvmStatic
    fun queryChatMessage(conversation: ChatConversation, msgId: Long, callback: ResultCallback<in ChatMessage>?) {
        background({
            // A message id that belongs to another conversation also yields null, not a message
            // from that conversation.
            helper.chatDb.cmDao.qryMessageById(msgId)
                ?.takeIf { it.conversation_id == conversation.tChatConversation.conversation_id }
                ?.let { ChatMessage(conversation, it) }
        }) { m, e -> callback?.onResult(m, e) }
    }

    /**
     * Stores a new message of sender in conversation and hands it back. A msgId of 0 keeps the
     * generated id; any other value is the id the message already has on the server.
     */
    @JvmStatic
    fun createMessage(
        conversation: ChatConversation,
        sender: ChatUser,
        msgId: Long,
        content: ChatMessage.StructuredContent,
        callback: ((ChatMessage?, Throwable?) -> Unit)?
    ) {
        background({
            val db = helper.chatDb
            val tcc = conversation.tChatConversation
            // Inserts the row first, which gives it a generated message_id and the rowid and time
            // used below.
            val t = db.cmDao.newMessage(getZygoteUserId(), tcc.conversation_id, sender.tChatUser.user_id, null,
                content.toJSONString(), content.type)
            if (msgId != 0L) {
                t.message_id = msgId
                // A nonzero msgId costs a second write that replaces the generated id. With 0, the
                // generated one stays.
                db.cmDao.updateMessage(t)
            }
            // the other members' user-message rows, by which a one-to-one chat loads its history
            db.ccDao.qryConversationMembers(tcc.conversation_id)?.filter { it.user_id != tcc.zygote_user_id }
                ?.forEach { db.cumDao.newTChatUserMessageItem(tcc.zygote_user_id, it.user_id, t.rowid, t.time) }
            // These steps change the caller's own conversation object, so its message_count and
            // update_time are current once the callback runs.
            tcc.message_count = tcc.message_count + 1
            tcc.update_time = System.currentTimeMillis()
            // Clearing the flag puts a conversation the user had removed back into
            // queryConversationList.
            tcc.clrFlag(ChatConversationFlag.RemovedFromChatConversationList)
            db.ccDao.updateConversation(tcc)
            ChatMessage(conversation, t)
        }) { m, e -> callback?.invoke(m, e) }
    }

    /** Writes message (content, ext info, flags) back to its row and tells the UI. */
    @JvmStatic
    fun updateMessage(callback: ResultCallback<in ChatMessage>?, message: ChatMessage) {
        background({
            val t = message.tChatMessage
            // A null msgContent keeps the stored content, while a null extInfo clears the stored
            // ext info.
            message.msgContent?.let { t.message_content = it.toJSONString() }
            t.message_ext_info = message.extInfo?.toString()
            t.update_time = System.currentTimeMillis()
            helper.chatDb.cmDao.updateMessage(t)
            message
        }) { m, e ->
            if (m != null) EventBus.getDefault().post(MessageUpdateEvent(m))
            // Listeners on the EventBus hear of the update before the callback, and only when the
            // write succeeded.
            callback?.onResult(m, e)
        }
    }
}
