/*
 * Turns one FCM data payload into app actions. initPushData copies the string map into a PushInfo,
 * logging and sending a tracker event on the way, and handlePushMessage then switches on the
 * numeric msgType. Chat message types are decoded by parseMessage and passed to the UI callbacks.
 * Invite and call-record pushes are parsed from nested JSON in content, and the remaining types
 * only write a notification log. A 4208 call push is stored through chatService and then queued as
 * a DelayedCallRecordTask in UiTaskQueue.pendingTasks; exceptions raised while handlePushMessage
 * runs are logged, not thrown to the caller.
 */
package app.fcm

import app.base.BaseApplication
import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import app.config.UserSessionState
import app.hub.ChatCallbacks
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.hub.UiTaskQueue
import app.hub.AccountHolder
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easycontact.module.ContactItem
import json.JsonMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.tracker.DTTracker
import me.syvovik.app.im.util.TZUtilForJNI
import org.json.JSONArray
import org.json.JSONObject

/**
 * mData is the FCM data map; a null map is accepted and treated as no payload.
 */
class FcmPushHandler(private val mData: Map<String, String>?) {

    /**
     * Call once per received payload. A null map, a missing or empty msgType, or a user flagged
     * has_log_off ends it after logging. A non-numeric msgType makes toInt throw inside
     * initPushData, which the outer catch logs, so msgType "abc" produces only that log line.
     */
    fun handlePushMessage() {
        TZLog.i(
            "FCMHandlePushMessage.handlePushMessage",
            "handlePushMessage"
        )

        try {
            // initPushData runs first; its null return ends handling here.
            val pushInfo = initPushData() ?: run {
                TZLog.i(
                    "FCMHandlePushMessage.handlePushMessage",
                    "handlePushMessage pushInfo == null"
                )
                return
            }
            TZLog.i(
                "FCMHandlePushMessage.handlePushMessage",
                "handlePushMessage pushInfo == $pushInfo"
            )
            // Checked after initPushData, so the tracker event is still sent for a logged-off
            // user; only the handling below is skipped.
            if (Analytics.getBoolean("has_log_off", false)) {
                TZLog.i("FCMHandlePushMessage.handlePushMessage", "USER hasLogOff!!")
                return
            }
            // Branches are tried in order and the first matching one wins; every branch returns.
            when (pushInfo.notificationType) {
                // Plan renew failure: logs a notification with the localized renew-failed text and
                // the sender's displayName. Content is parsed as JSON before that, so a null or
                // non-JSON content throws into the inner catch and nothing is logged.
                3241 -> {
                    try {
                        val content = pushInfo.content
                        val phoneNumber = JSONObject(content).optString("phoneNumber")

                        val context = BaseApplication.instance!!
                        Analytics.logNotification(
                            null,
                            context.resources.getString(R.string.easyline_plan_renew_failed_android),
                            pushInfo.displayName ?: ""
                        )

                        CoroutineScope(Dispatchers.Main).launch {
                            (AccountHolder.current?.hasPermission())
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return
                }
                // Content is a JSON object whose integer type picks the action. A missing type
                // makes getInt throw into the catch below, and type values other than 4209 and
                // 4208 do nothing.
                254 -> {
                    val content = pushInfo.content
                    if (content.isNullOrEmpty()) return
                    try {
                        val rootObj = JSONObject(content)
                        val type = rootObj.getInt("type")
                        if (type == 4209) {
                            // For 4209 the contact number sits in the first element of the Title
                            // loc-args array, which is itself a JSON string. For example, Title
                            // {"loc-args": ["{\"number\":\"123\"}"]} gives number 123.
                            val title = rootObj.optJSONObject("Title")
                            if (title != null && title.has("loc-args")) {
                                val array = title.optJSONArray("loc-args")
                                if (array != null) {
                                    val objStr = array.optString(0)
                                    val jsonObject = JSONObject(objStr)
                                    val number = jsonObject.optString("number")
                                    // Looks up contacts for that one number. If any come back, an
                                    // invite is sent with the first contact's name and company;
                                    // nothing happens when ContactBridge.actions is null or no
                                    // contact matches.
                                    ContactBridge.actions?.loadContactsByNumbers(listOf(number), object : ResultCallback<List<ContactItem>> {
                                        override fun onResult(contacts: List<ContactItem>?, error: Throwable?) {
                                            if (!contacts.isNullOrEmpty()) {
                                                ContactBridge.actions?.sendInvite(AccountHolder.current!!.deviceId, contacts[0].name, contacts[0].company, null)
                                            }
                                        }
                                    }, false)
                                }
                            }
                        } else if (type == 4208) {
                            // Unlike the 4209 case, Title and loc-args are not null-checked here,
                            // so a missing one throws into the catch and the push is dropped.
                            val title = rootObj.optJSONObject("Title")
                            val locArgs = title.optJSONArray("loc-args")
                            if (locArgs.length() > 0) {
                                val objStr = locArgs.getString(0)
                                val jsonObject = JSONObject(objStr)
                                // Apart from callDuration, the numbers arrive as strings and are
                                // converted with toLong or toInt. An absent or non-numeric
                                // originMessageId, time or originType throws
                                // NumberFormatException, and no record is made. A missing
                                // callDuration becomes 0.
                                val pushMsg4208 = ModuleChat.PushMsg4208(
                                    jsonObject.optLong("callDuration"),
                                    jsonObject.optString("originMessageId").toLong(),
                                    jsonObject.optString("number"),
                                    jsonObject.optString("time").toLong(),
                                    jsonObject.optString("originType").toInt()
                                )
                                // The push is stored through chatService first. Only a non-null
                                // result queues a DelayedCallRecordTask, which later reports the
                                // call to the UI; the error argument is not examined, and a null
                                // chatService skips the whole step.
                                ModuleChat.chatService?.handlePushMsg(pushMsg4208, object : ResultCallback<Long> {
                                    override fun onResult(result: Long?, error: Throwable?) {
                                        if (result != null) {
                                            // Locked on the list itself, the same monitor
                                            // DelayedCallRecordTask holds when it removes itself.
                                            synchronized(UiTaskQueue.pendingTasks) {
                                                UiTaskQueue.pendingTasks.add(DelayedCallRecordTask(pushMsg4208))
                                            }
                                        }
                                    }
                                })
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return
                }
                // Same 4209 invite flow as type 254, but loc-args is read here as one JSON string
                // rather than an array, and there is no 4208 case.
                60 -> {
                    val content = pushInfo.content
                    if (content.isNullOrEmpty()) return
                    try {
                        val rootObj = JSONObject(content)
                        val type = rootObj.getInt("type")
                        if (type == 4209) {
                            val title = rootObj.optJSONObject("Title")
                            if (title != null && title.has("loc-args")) {
                                val objStr = title.optString("loc-args")
                                val number = JSONObject(objStr).optString("number")
                                ContactBridge.actions?.loadContactsByNumbers(listOf(number), object : ResultCallback<List<ContactItem>> {
                                    override fun onResult(contacts: List<ContactItem>?, error: Throwable?) {
                                        if (!contacts.isNullOrEmpty()) {
                                            ContactBridge.actions?.sendInvite(AccountHolder.current!!.deviceId, contacts[0].name, contacts[0].company, null)
                                        }
                                    }
                                }, false)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return
                }
                // Chat message push: metaData holds the message JSON. The decoded message is
                // marked as from push, its conversation id is set to the peer user id, and its
                // content is replaced by the push's content before the UI gets it. Types 251, 249
                // and 252 repeat this exactly.
                250 -> {
                    TZLog.i(
                        "FCMHandlePushMessage.handlePushMessage",
                        "notificationType:" + pushInfo.notificationType
                    )
                    // A null from parseMessage, for missing or undecodable metaData, skips
                    // delivery without a log line.
                    parseMessage(pushInfo.metaData)?.let {
                        TZLog.i(
                            "FCMHandlePushMessage.handlePushMessage",
                            "dTMessage:$it"
                        )
                        it.fromPush = true
                        it.conversationId = it.conversationUserId
                        it.content = pushInfo.content
                        ChatCallbacks.uiCallbacks?.onMessage(it)
                    }
                    return
                }
                251 -> {
                    TZLog.i(
                        "FCMHandlePushMessage.handlePushMessage",
                        "notificationType:" + pushInfo.notificationType
                    )
                    parseMessage(pushInfo.metaData)?.let {
                        TZLog.i(
                            "FCMHandlePushMessage.handlePushMessage",
                            "dTMessage:$it"
                        )
                        it.fromPush = true
                        it.conversationId = it.conversationUserId
                        it.content = pushInfo.content
                        ChatCallbacks.uiCallbacks?.onMessage(it)
                    }
                    return
                }
                249 -> {
                    TZLog.i(
                        "FCMHandlePushMessage.handlePushMessage",
                        "notificationType:" + pushInfo.notificationType
                    )
                    parseMessage(pushInfo.metaData)?.let {
                        TZLog.i(
                            "FCMHandlePushMessage.handlePushMessage",
                            "dTMessage:$it"
                        )
                        it.fromPush = true
                        it.conversationId = it.conversationUserId
                        it.content = pushInfo.content
                        ChatCallbacks.uiCallbacks?.onMessage(it)
                    }
                    return
                }
                252 -> {
                    TZLog.i(
                        "FCMHandlePushMessage.handlePushMessage",
                        "notificationType:" + pushInfo.notificationType
                    )
                    parseMessage(pushInfo.metaData)?.let {
                        TZLog.i(
                            "FCMHandlePushMessage.handlePushMessage",
                            "dTMessage:$it"
                        )
                        it.fromPush = true
                        it.conversationId = it.conversationUserId
                        it.content = pushInfo.content
                        ChatCallbacks.uiCallbacks?.onMessage(it)
                    }
                    return
                }
                // Content is mapped directly onto PushMsg2111 and handed to the UI only when the
                // mapping yields non-null.
                2111 -> {
                    TZLog.i(
                        "FCMHandlePushMessage.handlePushMessage",
                        "notificationType:" + pushInfo.notificationType
                    )
                    val content = pushInfo.content
                    val pushMsg2111 =
                        JsonMapper().fromJson(content, ModuleChat.PushMsg2111::class.java)
                    if (pushMsg2111 != null) {
                        TZLog.i(
                            "FCMHandlePushMessage.handlePushMessage",
                            "record ready pushMsg:$pushMsg2111"
                        )
                        ChatCallbacks.uiCallbacks?.onPush(pushMsg2111)
                    }
                    return
                }
                // Only records the content as a notification log and reports analytics event 125
                // with an empty parameter map.
                253 -> {
                    Analytics.logNotification(
                        null,
                        pushInfo.content ?: "",
                        pushInfo.displayName ?: ""
                    )
                    AnalyticsLogger.log(125, LinkedHashMap<String, String>())
                    return
                }
                251 -> return
                else -> {
                    // When isPN1 is false, the push is also recorded as a notification with
                    // displayName prefixed by "#push-only-dn1#". A null displayName yields that
                    // prefix followed by the text "null".
                    TZLog.i(
                        "FCMHandlePushMessage.handlePushMessage",
                        "notificationType pushInfo :$pushInfo"
                    )
                    if (!TpClientForJNI.INSTANCE.isPN1()) {
                        Analytics.logNotification(
                            null,
                            pushInfo.content ?: "",
                            "#push-only-dn1#" + pushInfo.displayName
                        )
                        return
                    }
                    return
                }
            }
        } catch (e: Throwable) {
            // Catches Throwable from every branch and from initPushData, so a malformed payload
            // never propagates to the caller; only the exception's toString is logged.
            TZLog.i(
                "FCMHandlePushMessage.handlePushMessage",
                "error:$e"
            )
        }
    }

    /**
     * Copies the FCM data map into a PushInfo. It returns null when the map is null or msgType is
     * null or empty. Otherwise each other field is copied as is, null when absent, while msgType
     * must parse as an Int or the call throws.
     */
    private fun initPushData(): PushInfo? {
        TZLog.i(
            "FCMHandlePushMessage.initPushData",
            "initPushData"
        )
        if (mData == null) {
            TZLog.i(
                "FCMHandlePushMessage.initPushData",
                "initPushData...mData == null"
            )
            return null
        }
        // pushType is 6 on every PushInfo built here.
        val pushInfo = PushInfo()
        pushInfo.pushType = 6
        val msgType = mData["msgType"]
        if (msgType == null || msgType.isEmpty()) {
            TZLog.i(
                "FCMHandlePushMessage.initPushData",
                StringBuilder()
                    .append("initPushData info:")
                    .append(mData)
                    .toString()
            )
            return null
        }
        val notificationType = msgType.toInt()
        val displayName = mData["displayName"]
        val metaData = mData["metaData"]
        val title = mData["title"]
        val content = mData["content"]
        val localArgsStr = mData["la"]
        val sc = mData["sc"]
        // Only a noSound value equal to "1", ignoring case, sets the flag; any other value or a
        // missing key leaves it false.
        val noSound = mData["noSound"]?.equals("1", ignoreCase = true) ?: false
        TZLog.i(
            "FCMHandlePushMessage.initPushData",
            "handle gcm push message type = $notificationType"
        )

        val application = BaseApplication.instance!!
        // The foreground flag is used only in the tracker value below.
        val currentActivity = application.activityWatcher.isForeground
        val elraniaIdText = UserSessionState.SessionHolder.instance.elraniaIdText
        AnalyticsLogger.logEvent("reportPushInfo")
        // Space-separated type, foreground flag and Elrania id. For example, type 250 in the
        // foreground gives "250 true " followed by the id.
        val valueToSend = "$notificationType $currentActivity $elraniaIdText"
        // One tracker event per payload that has a msgType, sent before any handling and before
        // the log-off check.
        DTTracker.getInstance().sendEvent(
            "push",
            "gcm_message_received", valueToSend, 0L
        )
        TZLog.d(
            "FCMHandlePushMessage.initPushData",
            StringBuilder()
                .append("handle gcm push message type = ")
                .append(notificationType)
                .append(" displayName = ")
                .append(displayName)
                .append(" title = ")
                .append(title)
                .append(" content = ")
                .append(content)
                .append(" meta = ")
                .append(metaData)
                .append(" la = ")
                .append(localArgsStr)
                .append("sc = ")
                .append(sc)
                .toString()
        )
        // la is an optional JSON array of strings. For example, ["a","b"] gives [a, b], while
        // "a,b" is not valid JSON, so the exception is swallowed and localArgs stays null.
        var localArgs: Array<String?>? = null
        if (localArgsStr != null) {
            try {
                val jSONArray = JSONArray(localArgsStr)
                localArgs = Array<String?>(jSONArray.length()) { i -> jSONArray.getString(i) }
            } catch (ignored: Exception) {
            }
        }
        if (localArgs != null) {
            TZLog.d(
                "FCMHandlePushMessage.initPushData",
                StringBuilder()
                    .append("localArgs = ")
                    .append(localArgs.contentToString())
                    .toString()
            )
        }
        pushInfo.notificationType = notificationType
        pushInfo.title = title
        pushInfo.displayName = displayName
        pushInfo.content = content
        pushInfo.metaData = metaData
        pushInfo.localArgs = localArgs
        pushInfo.noSound = noSound
        if (sc != null) {
            try {
                sc.toInt()
            } catch (ignored: Exception) {
            }
        }
        return pushInfo
    }

    companion object {
        /**
         * Reads the message kind from the k1 field and passes it with the full JSON to the native
         * converter. A null, malformed or k1-less string makes the parse throw and returns null,
         * as does a null from the converter. msgFlag is reset to 0 on any decoded message.
         */
        private fun parseMessage(messageJson: String?): DTMessage? {
            val messageType = try {
                JSONObject(messageJson).getInt("k1")
            } catch (e: Exception) {
                return null
            }
            val message = TZUtilForJNI.nativeJson2TDmsg(messageType, messageJson)
            message?.msgFlag = 0
            return message
        }
    }
}
