/*
 * Serves the chat module's entry points by handing each request to LocalChatDataSource,
 * ScheduleSmsManager or ChatHelper, so results come back through small callback classes rather
 * than return values. setDraft and getLabel store and read one JSON draft in the Analytics cache,
 * and each builds the cache key with its own copy of the same expression, so the two must stay
 * identical. shouldShow starts one conversation-list query guarded by testFlags, and
 * ConversationListCallback updates those flags when the query answers.
 */
package app.chat.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.calllog.ui.NoteRemovalCallback
import app.chat.CallMsgPushCallback
import app.chat.ChatHelper
import app.chat.ConversationCallback
import app.chat.ConversationUsersLambda
import app.chat.LocalChatDataSource
import app.chat.ScheduleSmsManager
import app.chat.VoiceMailUrlHandler2
import app.chat.resolveChatName
import app.chat.util.Analytics
import app.hub.ResultCallback
import app.media2.DtPstnHelper
import subscribe.SurveyThanksResultHandler
import app.util4.AppUtils
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject
import java.util.Collections
import java.util.HashMap

internal object ChatModuleImpl : ModuleChat.ChatService {

    /**
     * Runs once, when the object is first accessed; the values returned by getMessageDir and
     * getCacheDirectory are discarded.
     */
    init {
        TZLog.i("${ChatHelper.TAG}.init", "init done!")
        ChatHelper.getMessageDir()
        DtPstnHelper.getCacheDirectory()
    }

    /**
     * flag == true maps both null and false to false; reset makes the same call with true for both
     * flags.
     */
    override fun setFlag(flag: Boolean?) {
        ScheduleSmsManager.getScheduleSmsListAndNotify(
            null, flag == true, false
        )
    }

    /**
     * Returns the draft text, or null when nothing is cached or the JSON fails to parse; optString
     * gives an empty string when there is no txt field. With check true the entry is removed after
     * reading, and apply leaves the returned text unchanged.
     */
    override fun getLabel(check: Boolean?): String? {
        // When shortcutProvider is set, building the key calls refreshShortCuts and appends the
        // number; when it is null, the template yields create_chat_drat_4_null.
        val key =
            "create_chat_drat_4_${ModuleChat.shortcutProvider?.run { refreshShortCuts(); 287454020 }}"
        val cached = Analytics.getCachedValue(
            key,
            null as String?
        )
        return cached?.let {
            try {
                JSONObject(cached).optString("txt").apply {
                    if (check == true) Analytics.removeCachedValue(key)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * NoteSendCallback gets the note (empty for null), the id and a mutable holder that starts at
     * noteForMessage; the current user then resolves its chat name through VoiceMailUrlHandler2,
     * which carries the same callback.
     */
    override fun sendMessage(
        deviceMessageId: Long,
        note: String?,
        callback: NoteRemovalCallback
    ) {
        val ref = Ref.ObjectRef<String>()
        ref.element = "noteForMessage"

        val user = LocalChatDataSource.getCurrentUser()
        NoteSendCallback(
            callback,
            note ?: "",
            deviceMessageId,
            ref
        ).let { noteCallback ->
            user.resolveChatName(
                VoiceMailUrlHandler2(
                    deviceMessageId, noteCallback, user, note ?: ""
                ))
        }
    }

    /**
     * The callback receives true when a stored TChatMessage exists for the id, and false
     * otherwise, including on error.
     */
    override fun queryStatus(
        deviceMessageId: Long,
        callback: (Boolean) -> Unit,
    ) {
        LocalChatDataSource.queryTChatMessage(deviceMessageId,
            MessageResultCallback(callback))
    }

    override fun handlePushMsg(
        pushMsg: ModuleChat.PushMsg4208,
        resultCallback: ResultCallback<Long>
    ) {
        val resultHandler = ChatMessageResultHandler(resultCallback)
        LocalChatDataSource.queryTChatMessage(
            pushMsg.messageId,
            CallMsgPushCallback(pushMsg, resultHandler)
        )
    }

    override fun reset() {
        ScheduleSmsManager.getScheduleSmsListAndNotify(null, true, true)
    }

    /**
     * Saves the JSON object {txt, time}, passing the value first and the key second, the reverse
     * of getCachedValue. A null txt leaves out the txt field, so getLabel then returns an empty
     * string.
     */
    override fun setDraft(txt: String?) {
        val key =
            "create_chat_drat_4_${ModuleChat.shortcutProvider?.run { refreshShortCuts(); 287454020 }}"
        val draft = JSONObject()
        draft.put("txt", txt).put("time", System.currentTimeMillis())
        Analytics.saveCachedValue(draft.toString(), key)
    }

    /**
     * Numbers that fail isGlobalPhoneNumber are ignored with no callback; OpenChatFunction opens
     * ChatActivity only if a conversation is found.
     */
    override fun openChat(ctx: Context, number: String) {
        if (AppUtils.isGlobalPhoneNumber(number))
            AppUtils.normalizeUsNumber(number).let { num ->
                LocalChatDataSource.findConversation(
                    num,
                    OpenChatFunction(ctx)
                )
            }
    }

    override fun createShortCut(
        number: String?,
        msg: String?,
        sendSms: Boolean?,
        retryCount: Int?,
        callback: SurveyThanksResultHandler?
    ) {
        // Checks run in order, first the number and then a null or empty message, and each failure
        // goes to the optional callback; only a valid pair reaches postUserQuery, with a
        // one-element list.
        if (AppUtils.isGlobalPhoneNumber(number)) {
            if (!msg.isNullOrEmpty()) {
                AppUtils.normalizeUsNumber(number!!).let { num ->
                    LocalChatDataSource.postUserQuery(
                        listOf(num), ConversationUsersLambda(
                            ConversationCallback(
                                ConversationSendAction2(
                                    msg, sendSms, callback, retryCount
                                )
                            )
                        ), true
                    )
                }
            } else callback?.invoke(false, Throwable("Content is empty !"))
        } else callback?.invoke(false, Throwable("Not a number !"))
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    class OpenChatFunction(
        private val context: Context
    ) : Function3<ChatUser?, ChatConversation?,
            Throwable?, Unit> {
        override fun invoke(
            user: ChatUser?, conversation: ChatConversation?, error: Throwable?
        ) {
            conversation?.let {
                ChatActivity.Launcher.open(context, it)
            }
        }
    }

    class MessageResultCallback(
        private val callback: ((Boolean) -> Unit)?
    ) : ResultCallback<TChatMessage> {
        override fun onResult(
            result: TChatMessage?,
            error: Throwable?
        ) {
            // When callback is set, let yields Unit and the elvis branch is skipped, so false is
            // sent only for a null result.
            result?.let {
                callback?.invoke(true)
            } ?: callback?.invoke(false)
        }
    }

    /**
     * The first call starts the query and returns false; the method returns true only after
     * ConversationListCallback has set the done flag. With reset true, both flags are cleared, so
     * the next call queries again.
     */
    override fun shouldShow(reset: Boolean): Boolean {
        if (testFlags["test_qryConversationList"] == true) return true
        if (testFlags["test_qryConversationList_ing"] != true) {
            testFlags["test_qryConversationList_ing"] = true
            LocalChatDataSource.queryConversationList(1, 20, ConversationListCallback())
        }
        if (reset) {
            testFlags.remove("test_qryConversationList")
            testFlags.remove("test_qryConversationList_ing")
        }
        return false
    }

    /**
     * Storing null for the in-progress flag counts as not running, because shouldShow tests it
     * with != true.
     */
    class ConversationListCallback : ResultCallback<List<ChatConversation>> {
        override fun onResult(
            result: List<ChatConversation>?, error: Throwable?
        ) {
            // Marks the query done whether it succeeded or failed.
            testFlags["test_qryConversationList_ing"] = null
            testFlags["test_qryConversationList"] = true
            // a new user's inbox starts with the official conversation and its welcome message
            if (result.isNullOrEmpty()) ChatHelper.loadOfficialConversation { c, e -> TZLog.i("${ChatHelper.TAG}.official", "$c $e") }
        }
    }

    /**
     * A synchronized HashMap, which accepts the null values the callback stores.
     */
    private val testFlags: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())
}
