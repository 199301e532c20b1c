/*
 * Extension helpers that keep chat state in two places: JSON in extInfo and a lookup cache in
 * extProperties, on messages, users and conversations. setDelayInfo merges a "delayInfo" object
 * and sets "delayInfoUpdateFlag". The getters, isDelayPending and isDelayAllError read that object
 * back, turning result entries into SmsDelayItem with Gson. Name, contact, note and user lookups
 * first check extProperties; on a miss they start a lookup whose callback fills the cache, so
 * callers must rely on the callback until a lookup has completed. Other functions format
 * timestamps, insert or resolve wildcard placeholders in the composer, and build the
 * conversation-list subtitle.
 */
@file:JvmName("ChatMessageExtKt")

package app.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.async.tasks.ActionRunnable
import app.async.tasks.ItemViewRunnable
import app.async.tasks.TaskRunnable
import app.base.BaseApplication
import app.chat.ui.ChatModuleImpl
import ui.ChatMessageItemView as ChatMsgListItemView
import app.chat.ui.CommonUtils
import app.chat.ui2.BaseChatActivity
import app.chat2.ChatModule
import app.chat2.MessageListCallback as InfoMessagesCallback
import app.chat2.ResultCallback
import app.chat2.UserLookupTask
import app.core.InfoMessagesQueryTask
import app.hub.AccountHolder
import app.hub.ContactBridge
import permission.PermissionRequest
import app.toast.Toaster
import app.util4.AppUtils
import com.tz.android.businessline.chat.GoogleMapActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.db.TChatUserAccountType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import com.tz.android.easycontact.module.ContactItem
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Caches the resolved name under "chatName". A number account waits on resolveContactItem and
 * stores the contact's display name, or the raw account when no contact matches. Any other account
 * type stores the raw account at once. After the first fill, later calls answer synchronously from
 * the cache. For a number account, callback fires only when resolveContactItem invokes its
 * onResult.
 */
fun ChatUser.resolveChatName(callback: (String?) -> Unit) {
    // A cached value that is not a String reaches the callback as null through the safe cast.
    if (this.extProperties.get("chatName") != null) {
        callback.invoke(this.extProperties.get("chatName") as? String);
    }else if (this.tChatUser.user_account_type == TChatUserAccountType.Number.value) {
        this.resolveContactItem({ item->
            if (item != null) {
                this.extProperties.put("chatName", item.getContactDisplayName());
            } else {
                this.extProperties.put("chatName", this.tChatUser.user_account);
            }
            callback.invoke(this.extProperties.get("chatName") as? String);
        });
    }else {
        this.extProperties.put("chatName", this.tChatUser.user_account);
        callback.invoke(this.extProperties.get("chatName") as? String);
    }
}

/**
 * Merges into the "delayInfo" object of extInfo. Each null argument leaves its field untouched, so
 * a call can update only the results or only the send time. Nothing is written when extInfo
 * is null.
 */
fun ChatMessage.setDelayInfo(delaySendTime: Long?, txt: String?, targetNumberList: List<String>?, result: List<SmsDelayItem?>?) {
    // An existing object is reused, so fields from earlier calls survive. A call that passes only
    // result keeps the delaySendTime and txt written before.
    if (this.extInfo?.optJSONObject("delayInfo") == null) {
        this.extInfo?.put("delayInfo", JSONObject());
    }
    val delayInfo = this.extInfo?.optJSONObject("delayInfo");
    delayInfo?.let {
        if (delaySendTime != null) {
            // optLong gives 0 for a missing key, so createTime is stamped only on the first call
            // that passes a send time; rescheduling later keeps the original creation time.
            if (it.optLong("createTime") == 0L) {
                it.put("createTime", System.currentTimeMillis())
            }
            it.put("delaySendTime", delaySendTime);
            TZLog.i("delaySendTime", "put ${delaySendTime}");
        }
        if (txt != null) {
            it.put("txt", txt);
        }
        if (targetNumberList != null) {
            // The array is replaced, not appended to: calling with ["1","2"] and then with ["3"]
            // leaves only ["3"].
            val numberList = JSONArray();
            targetNumberList.forEach { number->
                numberList.put(number);
            }
            it.put("targetNumberList", numberList);
        }
        if (result != null) {
            val resultList = JSONArray();
            result.forEach { item->
                if (item != null) {
                    // Each item goes through a Gson JSON string and back into a JSONObject, so it
                    // nests as an object rather than as an escaped string; getDelayItems and the
                    // status checks depend on reading entries with optJSONObject. Null items are
                    // dropped, so a list of three with one null stores two entries.
                    val itemStr = Gson().toJson(item);
                    val itemJson = JSONObject(itemStr);
                    resultList.put(itemJson);
                }
            }
            it.put("result", resultList);
        }
    }
    // The flag is written on every call, even when all four arguments are null.
    this.extInfo?.put("delayInfoUpdateFlag", true);
}

/**
 * Returns null for a missing delayInfo, a missing result array or an empty array, so a caller
 * never receives an empty list. Each entry is parsed back into SmsDelayItem with a fresh Gson
 * instance, in stored order.
 */
fun ChatMessage.getDelayItems(): ArrayList<SmsDelayItem>? {
    val delayInfo = this.extInfo?.optJSONObject("delayInfo")
    delayInfo?.let {
        val result = it.optJSONArray("result") ?: return null;
        if (result.length() > 0) {
            val items = ArrayList<SmsDelayItem>();
            for (i in 0 until result.length()) {
                val json = result.optJSONObject(i);
                val item: SmsDelayItem = Gson().fromJson(json.toString(), SmsDelayItem::class.java);
                items.add(item);
            }
            return items;
        }
    }
    return null;
}

/**
 * Follows the same null rules as getDelayItems: null for missing delayInfo, missing array or empty
 * array, otherwise the numbers in stored order.
 */
fun ChatMessage.getTargetNumbers(): ArrayList<String>? {
    val delayInfo = this.extInfo?.optJSONObject("delayInfo");
    delayInfo?.let {
        val result = it.optJSONArray("targetNumberList") ?: return null;
        if (result.length() > 0) {
            val numbers = ArrayList<String>();
            for (i in 0 until result.length()) {
                val number = result.optString(i);
                numbers.add(number);
            }
            return numbers;
        }
    }
    return null;
}

/**
 * Only a missing delayInfo gives null. When delayInfo exists without a send time, optLong returns
 * 0, so callers get 0 rather than null.
 */
fun ChatMessage.getDelaySendTime(): Long? {
    val delayInfo = this.extInfo?.optJSONObject("delayInfo");
    delayInfo?.let {
        val time = it.optLong("delaySendTime");
        TZLog.i("delaySendTime", "get ${time}");
        return time;
    }
    return null;
}

/**
 * 是否有delay信息
 */
fun ChatMessage.hasDelayInfo(): Boolean {
    return this.extInfo?.optJSONObject("delayInfo") != null;
}

/**
 * 消息是否是待发送状态
 */
fun ChatMessage.isDelayPending(): Boolean {
    // Only the first result entry decides. Example: results [done, error] give false, while
    // [error, done] give true. A missing or empty result array counts as pending, and so does a
    // first entry that fails to parse, because the error is caught and control falls through to
    // true.
    if (this.hasDelayInfo()) {
        val delayInfo = this.extInfo?.optJSONObject("delayInfo");
        delayInfo?.let {
            val rslt = it.optJSONArray("result")
            rslt?.let { r->
                if (r.length() > 0) {
                    val optJSobj = r.optJSONObject(0)
                    optJSobj?.let{ o->
                        var str = o.toString();
                        str?.let { s->
                            try {
                                val item: SmsDelayItem? = Gson().fromJson(s, SmsDelayItem::class.java);
                                if (item?.isDone() == true) {
                                    return false;
                                }
                            } catch (e1: Throwable) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
    return false;
}

/**
 * 消息是否全部错误
 */
fun ChatMessage.isDelayAllError(): Boolean {
    // Every entry must report isError for the answer to stay true. Example: [error, error] gives
    // true, and [error, done] gives false. An entry that fails to parse is logged and leaves the
    // running answer unchanged. A message without delayInfo gives false.
    if (this.hasDelayInfo()) {
        val delayInfo = this.extInfo?.optJSONObject("delayInfo");
        delayInfo?.let {
            val rslt = it.optJSONArray("result")
            rslt?.let { r->
                if (r.length() > 0) {
                    var allError = true;
                    for (i in 0 until r.length()) {
                        val optJSobj = r.optJSONObject(i)
                        optJSobj?.let{ o->
                            var str = o.toString();
                            str?.let { s->
                                try {
                                    val item: SmsDelayItem? = Gson().fromJson(s, SmsDelayItem::class.java);
                                    if (item?.isError() != true) {
                                        allError = false;
                                    }
                                } catch (e1: Throwable) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                    return allError;
                }
            }
        }
        return true;
    }
    return false;
}

/**
 * 是否只有一个结果
 */
fun hasSingleDelayResult(msg: ChatMessage): Boolean {
    // Counts only, not status: exactly one result entry gives true whether that entry is done,
    // failed or pending; zero or two or more entries give false.
    if (msg.hasDelayInfo()) {
        val delayInfo = msg.extInfo?.optJSONObject("delayInfo");
        delayInfo?.let {
            val rslt = it.optJSONArray("result")
            rslt?.let { r->
                if (r.length() == 1) {
                    return true;
                }
            }
        }
        return false;
    }
    return false;
}

fun ChatMessage.setAudioTranslate(rsp: SpeechToTextResponse) {
    // The response is stored as a JSON string, not as a nested object, which is why both readers
    // below use optString and parse it again with Gson.
    this.extInfo?.put("audio_translate", Gson().toJson(rsp));
}

/**
 * A missing key makes optString return an empty string, so the answer is false without parsing; a
 * parse failure is caught and also gives false.
 */
fun ChatMessage.isAudioTranslateSuccess(): Boolean {
    try {
        var jsonStr = this.extInfo?.optString("audio_translate");
        if (jsonStr.isNullOrEmpty()) {
            return false;
        }
        var audio_translate = Gson().fromJson(jsonStr, SpeechToTextResponse::class.java);
        return audio_translate?.isTranslateSuccess() ?: false;
    } catch (e: Throwable) {
        e.printStackTrace();
    }
    return false;
}


/**
 * This mirrors isAudioTranslateSuccess, so both can be false at once, for example when no
 * translation has been stored yet.
 */
fun ChatMessage.isAudioTranslateFailed(): Boolean {
    try {
        var jsonStr = this.extInfo?.optString("audio_translate");
        if (jsonStr.isNullOrEmpty()) {
            return false;
        }
        var audio_translate = Gson().fromJson(jsonStr, SpeechToTextResponse::class.java);
        return audio_translate?.isTranslateFailed() ?: false;
    } catch (e: Throwable) {
        e.printStackTrace();
    }
    return false;
}


fun ChatMessage.setAudioTranslateShowFlag(flag: Boolean) {
    // The flag goes into extProperties rather than extInfo, so it sits apart from the stored
    // translation result.
    this.extProperties?.put("audio_translate_show_flag", flag);
}

fun isAutoReply(msg: ChatMessage): Boolean {
    // Compares the raw message_type against the AutoReplay value; getMessageKind maps the same
    // value to its own body type.
    return (msg.tChatMessage.message_type == ChatMessageType.AutoReplay.value);
}

/**
 * 翻译文本点击一次
 */
fun increaseTranslateClickCount(msg: ChatMessage) {
    // A missing count starts at 0. When extInfo is null, nothing is stored.
    var count = msg.extInfo?.optInt("Count_Translate_Click", 0) ?: 0;
    msg.extInfo?.put("Count_Translate_Click", count + 1);
}

/**
 * On a cache hit, onResult runs synchronously before the method returns. Non-number accounts get
 * null at once, and nothing is cached for them.
 */
fun ChatUser.resolveContactItem(onResult: ((ContactItem?) -> Unit)? = null): ContactItem? {
    if (this.extProperties.get("ContactItem") != null) {
        onResult?.invoke(this.extProperties.get("ContactItem") as? ContactItem);
    }else if (this.tChatUser.user_account_type == TChatUserAccountType.Number.value) {
        var numbers = listOf(this.tChatUser.user_account, AppUtils.normalizeUsNumber(this.tChatUser.user_account), AppUtils.toNationalNumber(this.tChatUser.user_account));
        // The lookup tries the raw account, its US-normalized form and its national form. If
        // ContactBridge.actions is null, no lookup starts and onResult is never invoked.
        ContactBridge.actions?.loadContactsByNumbers(numbers, ContactItemCallback2(this, onResult), false);
    }
    else {
        onResult?.invoke(null);
    }
    // For a number account that is not cached yet, this returns null at once and the contact
    // arrives later through onResult. Synchronous callers only see a value after an earlier lookup has
    // filled the cache.
    return this.extProperties.get("ContactItem") as? ContactItem;
}

fun ChatConversation.getConversationImg(callback: (String?)->Unit) {
    if (this.extProperties.get("getConversationImgUri") != null) {
        // This uses a hard cast, unlike the other branches, so a cached value must be a String.
        callback.invoke(this.extProperties.get("getConversationImgUri") as String)
    }
    else if (isGroupConversation) {
        var uri = Uri.parse(StringBuilder().append("android.resource://").append(BaseApplication.instance!!.getBaseContext().getPackageName()).append('/').append(R.drawable.icon_profile_broadcast_l).toString());
        TZLog.i("ChatUtils.getConversationImg", "${uri.toString()}")
        this.extProperties.put("getConversationImgUri", "${uri.toString()}")
        callback.invoke(this.extProperties.get("getConversationImgUri") as? String)
    }
    else if (isOfficialConversation) {
        var uri = Uri.parse(StringBuilder().append("android.resource://").append(BaseApplication.instance!!.getBaseContext().getPackageName()).append('/').append(R.drawable.head_secretary).toString());
        TZLog.i("ChatUtils.getConversationImg", "${uri.toString()}")
        this.extProperties.put("getConversationImgUri", "${uri.toString()}")
        callback.invoke(this.extProperties.get("getConversationImgUri") as? String)
    }
    else {
        // The flag records whether an other member was found, so that the callback still fires
        // exactly once when there is none.
        var getImgFlag = false;
        // getOtherMembers invokes its callback synchronously, so the member returned here is
        // already filled in when this line completes.
        var otherMember = this.getOtherMemberFirst()
        otherMember?.apply {
            getImgFlag = true;
            if (tChatUser.user_account_type == TChatUserAccountType.Number.value) {
                // For a number member, the callback waits for the contact lookup to answer, so it
                // fires only if resolveContactItem invokes its onResult.
                resolveContactItem({
                    callback.invoke(this@getConversationImg.extProperties.get("getConversationImgUri") as? String)
                })
            }
            else {
                callback.invoke(this@getConversationImg.extProperties.get("getConversationImgUri") as? String)
            }
        }
        if (!getImgFlag) {
            callback.invoke(this.extProperties.get("getConversationImgUri") as? String)
        }
    }
}

/**
 * Only number accounts return their account string; every other account type returns null.
 */
fun ChatUser.getPhoneNumberAccount(): String? {
    if (tChatUser.user_account_type == TChatUserAccountType.Number.value) {
        return tChatUser.user_account;
    }
    return null;
}

/**
 * The callback runs synchronously before the function returns. Members are matched against the
 * current user by user_id and kept in their original order. A null members list yields an empty
 * list.
 */
fun ChatConversation.getOtherMembers(callback: (List<ChatUser>)->Unit) {
    val tmpList = ArrayList<ChatUser>()
    val currentUser = LocalChatDataSource.getCurrentUser()
    this.members?.forEach { chatUser->
        if (chatUser.tChatUser.user_id != currentUser.tChatUser.user_id) {
            tmpList.add(chatUser);
        }
    }
    callback.invoke(tmpList)
}

/**
 * Group conversations always give null, both as the callback argument and as the return value.
 * Otherwise the first non-current member in members order is used, and the callback argument and
 * the return value are the same object.
 */
fun ChatConversation.getOtherMemberFirst(callback: ((ChatUser?)->Unit)? = null): ChatUser? {
    var otherMember: ChatUser? = null
    if (!isGroupConversation) {
        getOtherMembers({
            if (it.isNotEmpty()) {
                otherMember = it.get(0)
                callback?.invoke(it.get(0))
            }
            else {
                callback?.invoke(null)
            }
        })
    }
    else {
        callback?.invoke(null)
    }
    return otherMember
}

/**
 * Returns "txt" from "DraftInfo". It is null when DraftInfo is absent, and optString gives an
 * empty string when DraftInfo lacks txt. The callback runs only when clearFlag is true. It then
 * receives the text read before removal, after updateConversation reports, whether or not that
 * call raised an exception.
 */
fun ChatConversation.getDraftText(clearFlag: Boolean? = null, callback:((String?)->Unit)? = null): String? {
    val jsonObj = extInfo?.optJSONObject("DraftInfo")
    val text = jsonObj?.optString("txt")
    if (clearFlag == true) {
        extInfo?.remove("DraftInfo")
        extInfo?.put("DraftInfoUpdateFlag", true);
        LocalChatDataSource.updateConversation(object:ResultCallback<ChatConversation> {
            override fun onResult(result: ChatConversation?, exception: Throwable?) {
                callback?.invoke(text)
            }
        }, this)
    }
    return text
}

/**
 * Caches a note under "note". When after_ids is null or empty, no query runs and the callback gets
 * the current cache value at once. Otherwise a background query loads messages, and the first one
 * whose content is a MsgNote supplies the remark.
 */
fun ChatMessage.getNote(callback: ((String?)->Unit)? = null) {
    if (this.extProperties?.get("note") == null) {
        var optAfterIds = tChatMessage.after_ids
        if (optAfterIds == null || optAfterIds.length == 0) {
            callback?.invoke(this.extProperties?.get("note") as String?)
            return
        }
        val onResults: (List<ChatMessage>?) -> Unit = { results ->
            var noteMsgContent: ChatMessage.MsgNote? = null
            // the first note message wins
            if (results != null) {
                for (chatMsg in results) {
                    if (chatMsg.msgContent is ChatMessage.MsgNote) {
                        noteMsgContent = chatMsg.msgContent as ChatMessage.MsgNote
                        break
                    }
                }
            }
            noteMsgContent?.let {
                // An empty or null remark is not cached, so the next call runs the query again.
                if (it.remark?.isNotEmpty() == true) {
                    extProperties.put("note", it.remark!!)
                }
            }
            callback?.invoke(this@getNote.extProperties?.get("note") as String?)
        }
        val dbOperateHelper = ChatModule.getInstance().dbOperateHelper
        val listCallback = MessageListCallback(onResults)
        val tChatMessage = tChatMessage
        val resultCallback = InfoMessagesCallback(listCallback, this)
        // The onResults lambda reaches the background task through MessageListCallback and then
        // InfoMessagesCallback; the task is given the message row, the shared dbOperateHelper and
        // that chain.
        CommonUtils.runAsync(InfoMessagesQueryTask(tChatMessage, dbOperateHelper, resultCallback, 10))
    }
    else {
        callback?.invoke(this.extProperties?.get("note") as String?)
    }
}

/**
 * Caches the sender under "ChatUser". On a miss, a background lookup by the message's user_id
 * runs, and the callback reads the cache back after storing the result. On a hit, the callback
 * runs synchronously.
 */
fun ChatMessage.getChatUser(callback: (ChatUser?)->Unit) {
    if (this.extProperties?.get("ChatUser") == null) {
        var curUserId = tChatMessage.user_id;
        val onUser: (ChatUser?) -> Unit = { result ->
            extProperties?.put("ChatUser", result)
            callback.invoke(extProperties?.get("ChatUser") as? ChatUser);
        }
        val dbOperateHelper = ChatModule.getInstance().dbOperateHelper
        val userCallback = UserCallback(onUser)
        val tag = Ref.ObjectRef<String>()
        // The task takes its label through a Ref.ObjectRef, set to the helper's tag with
        // ".getChatUser" appended.
        tag.element = "${dbOperateHelper.tag}.getChatUser"
        CommonUtils.runAsync(UserLookupTask(dbOperateHelper, curUserId, tag, userCallback))
    }
    else {
        callback.invoke(extProperties?.get("ChatUser") as? ChatUser);
    }
}

fun ChatConversation.isNumberBlocked(): Boolean {
    // A missing or non-Boolean value counts as not blocked; nothing in these helpers sets this
    // key.
    return extProperties?.get("isNumberBlocked") as? Boolean ?: false
}

/**
 * Recomputes when no "displayName" is cached or when updateFlag is true; otherwise the callback
 * gets the cached value synchronously. Group titles are built from member names, official
 * conversations get a fixed name, and one-to-one chats copy the other member's name. Results for
 * groups and one-to-one chats reach the callback by posting to LocalChatDataSource.handler rather
 * than being invoked inline.
 */
fun ChatConversation.getConversationDisplayName(updateFlag: Boolean, callback: (String?)->Unit) {
    if (this.extProperties.get("displayName") == null || updateFlag) {
        if (isGroupConversation) {
            var tmp = this;
            fun refreshNameFun(item: ChatConversation) {
                // The title is composed only when every member has a "displayName". Because all
                // names are cleared first, only the call that fills the last missing name builds
                // and posts the title. A number lookup that never answers leaves the group
                // untitled.
                var canRefreshFlag = true;
                item.members?.forEach { m->
                    if (m.extProperties.get("displayName") == null) {
                        canRefreshFlag = false;
                    }
                }
                if (canRefreshFlag) {
                    val nameStr = StringBuffer(128);
                    var currentUser = LocalChatDataSource.getCurrentUser();
                    val members = item.members
                    if (members != null) {
                        for (chatUser in members) {
                            if (chatUser.tChatUser.user_id != currentUser.tChatUser.user_id) {
                                // The length is tested before appending, so the title can pass 128
                                // characters. For example, at 120 characters another 30-character
                                // name is still added, giving 151 with its comma, and the loop
                                // stops at the next member.
                                if (nameStr.length > 128) {
                                    break;
                                }
                                nameStr.append(AppUtils.formatPhoneNumber(chatUser.extProperties.get("displayName") as? String, false)).append(",");
                            }
                        }
                    }
                    // This drops the separator after the last name, so "Ann,Bob," becomes
                    // "Ann,Bob".
                    val isEnd = nameStr.endsWith(",");
                    if (isEnd) {
                        nameStr.deleteCharAt(nameStr.length - 1);
                    }
                    item.extProperties.put("displayName", nameStr.toString());
                    LocalChatDataSource.handler.post(TaskRunnable(callback, item, 5))
                }
            }
            var currentUser = LocalChatDataSource.getCurrentUser();
            // This clears stale names from an earlier run, so the completeness check above cannot
            // pass early on old values.
            tmp.members!!.forEach { it.extProperties.remove("displayName") }
            tmp.members!!.forEach { chatUser->
                if (chatUser.tChatUser.user_account_type == TChatUserAccountType.Number.value) {
                    chatUser.resolveContactItem({
                        if (it != null) {
                            chatUser.extProperties.put("displayName", it.getContactDisplayName());
                        }
                        else {
                            chatUser.extProperties.put("displayName", AppUtils.formatPhoneNumber(chatUser.tChatUser.user_account, false));
                        }
                        refreshNameFun(tmp);
                    })
                }
                else if (chatUser.tChatUser.user_id == currentUser.tChatUser.user_id) {
                    // The current user is named "me", but the composition loop skips the current
                    // user, so "me" never appears in a group title.
                    chatUser.extProperties.put("displayName", "me");
                    refreshNameFun(tmp);
                }
                else {
                    chatUser.extProperties.put("displayName", chatUser.tChatUser.user_account);
                    refreshNameFun(tmp);
                }
            }
        }
        else if (isOfficialConversation) {
            // This answers synchronously without caching, so every call for an official
            // conversation takes this branch again.
            callback.invoke("EasyLine")
        }
        else {
            val refreshSingleFun: (ChatUser?) -> Unit = { user ->
                this.extProperties.put("displayName", user?.extProperties?.get("displayName"));
                LocalChatDataSource.handler.post(ActionRunnable(callback, this, 6))
            }
            // This stays true only when no member other than the current user exists; in that case
            // the conversation is named "me".
            var returnFalg = true;
            var currentUser = LocalChatDataSource.getCurrentUser();
            val members = this.members
            if (members != null) {
                for (chatUser in members) {
                    if (chatUser.tChatUser.user_id != currentUser.tChatUser.user_id) {
                        returnFalg = false;
                        if (chatUser.tChatUser.user_account_type == TChatUserAccountType.Number.value) {
                            chatUser.resolveContactItem({
                                if (it != null) {
                                    chatUser.extProperties.put("displayName", it.getContactDisplayName());
                                }
                                else {
                                    chatUser.extProperties.put("displayName", AppUtils.formatPhoneNumber(chatUser.tChatUser.user_account, false));
                                }
                                refreshSingleFun(chatUser)
                            })
                        }
                        else {
                            chatUser.extProperties.put("displayName", chatUser.tChatUser.user_account);
                            refreshSingleFun(chatUser)
                        }
                        // Only the first other member is used, even if the members list holds
                        // more.
                        break;
                    }
                }
            }
            if (returnFalg) {
                currentUser.extProperties.put("displayName", "me");
                refreshSingleFun(currentUser)
            }
        }
    }
    else {
        callback.invoke(this.extProperties.get("displayName") as? String)
    }
}

fun ChatConversation.getCacheDir(): File {
    // The folder is named "cc" followed by the conversation id, so id 42 gives "cc42" inside the
    // message directory. mkdirs runs on every call and its result is not checked.
    var cacheDir = File(ChatHelper.getMessageDir(), "cc${tChatConversation.conversation_id}")
    cacheDir.mkdirs();
    return cacheDir
}

fun ContactItem.getContactDisplayName(): String {
    // A name that is only whitespace counts as empty and falls back to the formatted number. A
    // non-blank name is returned untrimmed.
    if (this.name?.trim()?.length ?: 0 > 0) {
        return this.name
    }
    else {
        return AppUtils.formatPhoneNumber(this.number, false)
    }
}

/**
 * Maps exactly nine stored message types to list-item body types, with Location shown as Map. Any
 * other message_type throws a RuntimeException, so callers must pass only these types.
 */
fun ChatMessage.getMessageKind(): ChatMsgListItemView.MsgBodyType {
    if (this.tChatMessage.message_type == ChatMessageType.Txt.value) {
        return ChatMsgListItemView.MsgBodyType.Txt
    }
    else if (this.tChatMessage.message_type == ChatMessageType.Img.value) {
        return ChatMsgListItemView.MsgBodyType.Img
    }
    else if (this.tChatMessage.message_type == ChatMessageType.Audio.value) {
        return ChatMsgListItemView.MsgBodyType.Audio
    }
    else if (this.tChatMessage.message_type == ChatMessageType.Video.value) {
        return ChatMsgListItemView.MsgBodyType.Video
    }
    else if (this.tChatMessage.message_type == ChatMessageType.Location.value) {
        return ChatMsgListItemView.MsgBodyType.Map
    }
    else if(this.tChatMessage.message_type == ChatMessageType.BusinessCard.value) {
        return ChatMsgListItemView.MsgBodyType.BusinessCard
    }
    else if(this.tChatMessage.message_type == ChatMessageType.CallRecord.value) {
        return ChatMsgListItemView.MsgBodyType.CallRecord
    }
    else if(this.tChatMessage.message_type == ChatMessageType.VoiceMail.value) {
        return ChatMsgListItemView.MsgBodyType.VoiceMail
    }
    else if(this.tChatMessage.message_type == ChatMessageType.AutoReplay.value) {
        return ChatMsgListItemView.MsgBodyType.AutoReplay
    }
    else {
        throw RuntimeException("unsupport type");
    }
}

/**
 * Compares the message time with now in the default calendar. A different year uses the month name
 * with "dd,yyyy HH:mm". The same year with a different month uses "<month> <padded day>, HH:mm".
 * The same month gives "Today" or "Yesterday" for day differences of 0 or 1, and the month-day
 * form otherwise. Example: a message at 09:05 on the 14th, read on the 15th of the same month,
 * gives "Yesterday 09:05". Any exception gives null.
 */
fun ChatMessage.formatMessageTime(): String? {
    try {
        var dateTime: String? = null
        val date = Date(this.tChatMessage.time)
        val curCal = Calendar.getInstance()
        curCal.time = Date()
        val dateCal = Calendar.getInstance()
        dateCal.time = date
        if (dateCal.get(Calendar.YEAR) < curCal.get(Calendar.YEAR)) {
            val dFormat = SimpleDateFormat("dd,yyyy HH:mm")
            dateTime = "${AppUtils.getMonthName(dateCal.get(Calendar.MONTH))} ${dFormat.format(dateCal.time)}"
        }
        else if (dateCal.get(Calendar.YEAR) > curCal.get(Calendar.YEAR)) {
            val dFormat = SimpleDateFormat("dd,yyyy HH:mm")
            dateTime = "${AppUtils.getMonthName(dateCal.get(Calendar.MONTH))} ${dFormat.format(dateCal.time)}"
        }
        else if (dateCal.get(Calendar.MONTH) < curCal.get(Calendar.MONTH)) {
            val dFormat = SimpleDateFormat("HH:mm")
            dateTime = "${AppUtils.getMonthName(dateCal.get(Calendar.MONTH))} ${AppUtils.padTwoDigits(dateCal.get(Calendar.DATE))}, ${dFormat.format(dateCal.time)}"
        }
        else if (dateCal.get(Calendar.MONTH) > curCal.get(Calendar.MONTH)) {
            val dFormat = SimpleDateFormat("HH:mm")
            dateTime = "${AppUtils.getMonthName(dateCal.get(Calendar.MONTH))} ${AppUtils.padTwoDigits(dateCal.get(Calendar.DATE))}, ${dFormat.format(dateCal.time)}"
        }
        else if (curCal.get(Calendar.DATE) - dateCal.get(Calendar.DATE) == 0) {
            dateTime = "Today ${SimpleDateFormat("HH:mm").format(dateCal.time)}"
        }
        else if (curCal.get(Calendar.DATE) - dateCal.get(Calendar.DATE) == 1) {
            dateTime = "Yesterday ${SimpleDateFormat("HH:mm").format(dateCal.time)}"
        }
        else {
            val dFormat = SimpleDateFormat("HH:mm")
            dateTime = "${AppUtils.getMonthName(dateCal.get(Calendar.MONTH))} ${AppUtils.padTwoDigits(dateCal.get(Calendar.DATE))}, ${dFormat.format(dateCal.time)}"
        }
        return dateTime
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

fun formatFullDateTime(calendar: Calendar): String? {
    var date: String? = null
    // Hours are not zero-padded, while minutes are. Example: 9:05 on the seventh of March gives
    // "9:05 Mar7 " followed by the year, with no space between month and day.
    val hour = if (calendar.get(Calendar.HOUR_OF_DAY) < 10) calendar.get(Calendar.HOUR_OF_DAY).toString() else calendar.get(Calendar.HOUR_OF_DAY).toString()
    val minute = if (calendar.get(Calendar.MINUTE) < 10) StringBuilder().append('0').append(calendar.get(Calendar.MINUTE)).toString() else calendar.get(Calendar.MINUTE).toString()
    val day = if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) "Sun" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) "Mon" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) "Tue" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) "Wed" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) "Thu" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) "Fri" else "??"
    val month = if (calendar.get(Calendar.MONTH) == Calendar.JANUARY) "Jan" else if (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY) "Feb"  else if (calendar.get(Calendar.MONTH) == Calendar.MARCH) "Mar" else if (calendar.get(Calendar.MONTH) == Calendar.APRIL) "Apr" else if (calendar.get(Calendar.MONTH) == Calendar.MAY) "May" else if (calendar.get(Calendar.MONTH) == Calendar.JUNE) "Jun" else if (calendar.get(Calendar.MONTH) == Calendar.JULY) "Jul" else if (calendar.get(Calendar.MONTH) == Calendar.AUGUST) "Aug" else if (calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER) "Sep" else if (calendar.get(Calendar.MONTH) == Calendar.OCTOBER) "Oct" else if (calendar.get(Calendar.MONTH) == Calendar.NOVEMBER) "Nov" else if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) "Dec" else "??"
    val dayOfMonth = if (calendar.get(Calendar.DATE) < 10) calendar.get(Calendar.DATE).toString() else calendar.get(Calendar.DATE).toString()
    val yearStr = if (calendar.get(Calendar.YEAR) < 10) calendar.get(Calendar.YEAR).toString() else calendar.get(Calendar.YEAR).toString()
    date = "${hour}:${minute} ${month}${dayOfMonth} ${yearStr}"
    return date
}

fun formatMonthDay(calendar: Calendar): String? {
    var date: String? = null
    // The output is the abbreviated month, a space and the unpadded day, so the fifth of January
    // gives "Jan 5".
    val day = if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) "Sun" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) "Mon" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) "Tue" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) "Wed" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) "Thu" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) "Fri" else "??"
    val month = if (calendar.get(Calendar.MONTH) == Calendar.JANUARY) "Jan" else if (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY) "Feb"  else if (calendar.get(Calendar.MONTH) == Calendar.MARCH) "Mar" else if (calendar.get(Calendar.MONTH) == Calendar.APRIL) "Apr" else if (calendar.get(Calendar.MONTH) == Calendar.MAY) "May" else if (calendar.get(Calendar.MONTH) == Calendar.JUNE) "Jun" else if (calendar.get(Calendar.MONTH) == Calendar.JULY) "Jul" else if (calendar.get(Calendar.MONTH) == Calendar.AUGUST) "Aug" else if (calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER) "Sep" else if (calendar.get(Calendar.MONTH) == Calendar.OCTOBER) "Oct" else if (calendar.get(Calendar.MONTH) == Calendar.NOVEMBER) "Nov" else if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) "Dec" else "??"
    val dayOfMonth = if (calendar.get(Calendar.DATE) < 10) calendar.get(Calendar.DATE).toString() else calendar.get(Calendar.DATE).toString()
    date = "${month} ${dayOfMonth}"
    return date
}

fun formatTimeAndDate(calendar: Calendar): String? {
    val hour = if (calendar.get(Calendar.HOUR_OF_DAY) < 10) calendar.get(Calendar.HOUR_OF_DAY).toString() else calendar.get(Calendar.HOUR_OF_DAY).toString()
    val minute = if (calendar.get(Calendar.MINUTE) < 10) StringBuilder().append('0').append(calendar.get(Calendar.MINUTE)).toString() else calendar.get(Calendar.MINUTE).toString()
    // Unlike the two formatters above, Thursday is written as "Thur" and Saturday has its own
    // label. Example: 9:05 on Thursday the fifth of January gives "9:05, Thur, Jan 5, " followed
    // by the year.
    val day = if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) "Sun" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) "Mon" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) "Tue" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) "Wed" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) "Thur" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) "Fri" else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) "Sat" else "??"
    val month = if (calendar.get(Calendar.MONTH) == Calendar.JANUARY) "Jan" else if (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY) "Feb"  else if (calendar.get(Calendar.MONTH) == Calendar.MARCH) "Mar" else if (calendar.get(Calendar.MONTH) == Calendar.APRIL) "Apr" else if (calendar.get(Calendar.MONTH) == Calendar.MAY) "May" else if (calendar.get(Calendar.MONTH) == Calendar.JUNE) "Jun" else if (calendar.get(Calendar.MONTH) == Calendar.JULY) "Jul" else if (calendar.get(Calendar.MONTH) == Calendar.AUGUST) "Aug" else if (calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER) "Sep" else if (calendar.get(Calendar.MONTH) == Calendar.OCTOBER) "Oct" else if (calendar.get(Calendar.MONTH) == Calendar.NOVEMBER) "Nov" else if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) "Dec" else "??"
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
    val yearStr = calendar.get(Calendar.YEAR).toString()
    val date = "${hour}:${minute}, ${day}, ${month} ${dayOfMonth}, ${yearStr}"
    return date
}

fun requestLocationPermission(ctx: BaseChatActivity, listener: GoogleMapActivity.OnSnapshotListener) {
    // Asks for both coarse and fine location together. GooglePlayPermissionListener receives the
    // activity and snapshot listener to act on the outcome.
    val request = PermissionRequest(ctx)
    request.addPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
    request.request(GooglePlayPermissionListener(ctx, listener))
}

fun checkGpsEnabled(activity: Activity): Boolean {
    val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    // Only the GPS provider is checked, so network location being on still counts as disabled. A
    // missing LocationManager is treated the same way: a toast shows, the settings screen opens
    // and the method returns false.
    if (manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        Toast.makeText(activity, R.string.messages_chat_location_gps_business_line, Toast.LENGTH_SHORT).show()
        // request code for the location settings screen
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 3080)
        return false
    }
    return true
}

/**
 * Puts a wildcard into the composer at the cursor, or in place of the selection. In single chats,
 * number and company are replaced at once by formatted account values, and the first name is
 * filled in later. In group chats, the literal first-name token stays in the text because there is
 * no single recipient. An unrecognized wildcard does nothing.
 */
fun insertPlaceholder(context: BaseChatActivity, cc: ChatConversation, cwc: ModuleChat.ChatWildcard, et: EditText) {
    if (cc.isSingleChat) {
        when (cwc.wildcard) {
            "(#FIRSTNAME#)" -> {
                // The first name arrives asynchronously; ContactSelectionHandler inserts it once
                // the other member is known.
                cc.getOtherMemberFirst(ContactSelectionHandler(cwc, et))
            }
            "(#NUMBER#)" -> {
                var displayName = AppUtils.formatPhoneNumber(AccountHolder.current?.deviceId, false);
                // The span covers the whole inserted text. With SPAN_INCLUSIVE_EXCLUSIVE, text
                // typed at its start joins the span and text typed at its end does not.
                val chatWildcardSpan = ModuleChat.ChatWildcardSpan(displayName, 0, displayName.length);
                val spanStr = SpannableString(displayName);
                spanStr.setSpan(chatWildcardSpan, 0, displayName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                try {
                    // A failing replace, such as when the selection offsets are negative, is
                    // caught and logged, and the composer is left unchanged.
                    et.getText().replace(et.getSelectionStart(), et.getSelectionEnd(), spanStr);
                } catch (e: Throwable) {
                    e.printStackTrace();
                }
            }
            "(#COMPANY#)" -> {
                var displayName = AppUtils.formatPhoneNumber(AccountHolder.current?.getLocale(), false);
                // An empty company value inserts nothing and only shows the prompt to set a
                // company name.
                if (displayName.length == 0) {
                    Toaster.showText(context.getString(R.string.please_set_company_name));
                }
                else {
                    val chatWildcardSpan = ModuleChat.ChatWildcardSpan(displayName, 0, displayName.length);
                    val spanStr = SpannableString(displayName);
                    spanStr.setSpan(chatWildcardSpan, 0, displayName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    try {
                        et.getText().replace(et.getSelectionStart(), et.getSelectionEnd(), spanStr);
                    } catch (e: Throwable) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    else {
        when (cwc.wildcard) {
            "(#FIRSTNAME#)" -> {
                // This uses the one-argument span constructor over the raw wildcard token, so the
                // token itself stays marked in the text.
                val chatWildcardSpan = ModuleChat.ChatWildcardSpan(cwc.wildcard);
                val spanStr = SpannableString(cwc.wildcard);
                spanStr.setSpan(chatWildcardSpan, 0, cwc.wildcard.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                try {
                    et.getText().replace(et.getSelectionStart(), et.getSelectionEnd(), spanStr);
                } catch (e: Throwable) {
                    e.printStackTrace();
                }
            }
            "(#NUMBER#)" -> {
                var displayName = AppUtils.formatPhoneNumber(AccountHolder.current?.deviceId, false);
                val chatWildcardSpan = ModuleChat.ChatWildcardSpan(displayName, 0, displayName.length);
                val spanStr = SpannableString(displayName);
                spanStr.setSpan(chatWildcardSpan, 0, displayName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                try {
                    et.getText().replace(et.getSelectionStart(), et.getSelectionEnd(), spanStr);
                } catch (e: Throwable) {
                    e.printStackTrace();
                }
            }
            "(#COMPANY#)" -> {
                var displayName = AppUtils.formatPhoneNumber(AccountHolder.current?.getLocale(), false);
                if (displayName.length == 0) {
                    Toaster.showText(context.getString(R.string.please_set_company_name));
                }
                else {
                    val chatWildcardSpan = ModuleChat.ChatWildcardSpan(displayName, 0, displayName.length);
                    val spanStr = SpannableString(displayName);
                    spanStr.setSpan(chatWildcardSpan, 0, displayName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    try {
                        et.getText().replace(et.getSelectionStart(), et.getSelectionEnd(), spanStr);
                    } catch (e: Throwable) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/**
 * A synchronous counterpart of insertPlaceholder that returns the value a wildcard stands for. In
 * single chats the first name comes only from an already cached ContactItem. On a cold cache this
 * returns null while resolveContactItem starts a lookup for later calls. Unknown wildcards and the
 * group first name give null.
 */
fun resolvePlaceholder(context: BaseChatActivity, conversation: ChatConversation, cwcStr: String): String? {
    if (conversation.isSingleChat) {
        when (cwcStr) {
            "(#FIRSTNAME#)" -> {
                val user = conversation.getOtherMemberFirst(null)
                if (user != null) {
                    val item = user.resolveContactItem()
                    if (item != null) {
                        // This returns the contact's name as stored, without the number fallback
                        // that getContactDisplayName applies.
                        return item.name
                    }
                }
            }
            "(#NUMBER#)" -> {
                return AppUtils.formatPhoneNumber(AccountHolder.current?.deviceId, false)
            }
            "(#COMPANY#)" -> {
                return AppUtils.formatPhoneNumber(AccountHolder.current?.getLocale(), false)
            }
        }
    }
    else {
        when (cwcStr) {
            "(#FIRSTNAME#)" -> {
                return null
            }
            "(#NUMBER#)" -> {
                return AppUtils.formatPhoneNumber(AccountHolder.current?.deviceId, false)
            }
            "(#COMPANY#)" -> {
                return AppUtils.formatPhoneNumber(AccountHolder.current?.getLocale(), false)
            }
        }
    }
    return null
}

fun ChatMessage.getDelayText(): String {
    // Gives an empty string when there is no delayInfo or no text in it.
    return extInfo?.optJSONObject("delayInfo")?.optString("txt") ?: "";
}

/**
 * Builds the list subtitle by comparing the draft's time with the last message's time. If the
 * message is newer and still pending, the subtitle is "[Scheduled]" plus its description. If the
 * draft is newer or equal, the subtitle is "[Draft]" plus the draft text. Without a draft, a
 * pending last message still shows as scheduled. Otherwise the result is null.
 */
fun ChatConversation.buildSubtitleTitle(): SpannableString? {
    var draftInfo = extInfo?.optJSONObject("DraftInfo")
    // A DraftInfo without "time" gives 0 through optLong, so any last message counts as newer than
    // that draft.
    var draftInfoTime = draftInfo?.optLong("time")
    var lastMessage = this.lastMessage
    var spanStr: SpannableString? = null;
    var finalTxtColor = Color.parseColor("#FF3B30")
    if (draftInfoTime != null && lastMessage != null) {
        if (lastMessage.tChatMessage.time > draftInfoTime) {
            if (lastMessage.isDelayPending()) {
                spanStr = SpannableString("[Scheduled]${lastMessage.msgContent?.desc}")
                // The span ends at 11 because "[Scheduled]" is 11 characters, so only the prefix
                // is colored.
                spanStr.setSpan(ForegroundColorSpan(finalTxtColor), 0, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        else {
            // The draft is read without clearing it, through the last message's conversation, and
            // no callback is passed.
            var draftTxt = lastMessage.cConversation?.getDraftText(false, null)
            spanStr = SpannableString("[Draft]${draftTxt}")
            // The span ends at 7, the length of "[Draft]", so the draft text itself stays
            // uncolored.
            spanStr.setSpan(ForegroundColorSpan(finalTxtColor), 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    else if (lastMessage != null && lastMessage.isDelayPending()) {
        spanStr = SpannableString("[Scheduled]${lastMessage.msgContent?.desc}")
        spanStr.setSpan(ForegroundColorSpan(finalTxtColor), 0, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spanStr;
}

fun ChatMsgListItemView.postToParentRecyclerView(holder: RecyclerView.ViewHolder) {
    // walk up at most 20 levels looking for the enclosing RecyclerView
    var depth = 0
    var view: View = this
    var recyclerView: RecyclerView? = null
    // The body runs at most 19 times because depth is pre-incremented before each test, so this view and
    // at most 18 of its ancestors are checked.
    while (++depth < 20) {
        try {
            if (view is RecyclerView) {
                recyclerView = view
                break
            }
            // Reaching a parent that is not a View, or a null parent, makes the cast throw; the
            // exception is caught and the loop stops without a RecyclerView.
            view = view.parent as View
        } catch (e: Throwable) {
            e.printStackTrace()
            break
        }
    }
    // Nothing is posted when no RecyclerView was found within the depth limit. Otherwise the
    // runnable is queued on that RecyclerView and receives this item view and the RecyclerView.
    recyclerView?.post(ItemViewRunnable(this, recyclerView, 2))
}
