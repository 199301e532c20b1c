/*
 * Sends text, image, audio, business-card, video and location messages to phone numbers through
 * SMS gateways, and tracks each number it sends to until that number has a delivery result. A send
 * method builds or reuses a MsgSendContext, which enters ctxCache and holds one MsgSendProcedure
 * per number. querySmsGateway resolves gateways from gatewayCache or a native query, and
 * notifyMSPInflateDone arms the timeouts for one built message and calls doSendMessage.
 * onSmsDeliverResult matches delivery results from the dispatcher listener by message id, walks
 * the ChainedCallback chain and drops finished contexts from ctxCache. toJsonString serializes a
 * context and restoreFromJson rebuilds it.
 */
package app.media2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.base.BaseApplication

import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.contact2.CommonHelper.Companion.fillDeliverResult
import app.contact2.CommonHelper.Companion.fillGatewayItem
import app.contact2.CommonHelper.Companion.fillPstnMessage
import app.contact2.CommonHelper.Companion.jsonToThrowable
import app.contact2.CommonHelper.Companion.pstnMessageToJson
import app.contact2.CommonHelper.Companion.throwableToJson
import app.messaging.network.TpClientManager
import app.chat.ui.StringHelper.deliveredStatusName
import app.chat.ui.StringHelper.deliveredStatusNameSafe
import app.chat.ui.StringHelper.parseDeliveredStatus
import app.util3.AppInfoUtil
import app.util3.KeyboardUtils
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.common.datatype.DTGetSMSGatewayExCmd
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.syvovik.app.im.datatype.SMSGatewayItem
import me.syvovik.app.im.datatype.SmsTargetPhoneNumber
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DtSmsDeliverResultMessage
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.connect.Connector
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 通过短信网关向 PSTN 号码发送消息的帮助类
 */
object DtPstnHelper {
    private const val TAG = "DtPstnHelper"

    /** 发送过程的初始状态：尚未确认送达 */
    private const val DELIVER_STATUS_NOT_CONFIRMED = 1

    /** 送达确认成功 */
    private const val DELIVER_STATUS_CONFIRM_SUCCESS = 2

    /** 送达确认的超时时间（毫秒） */
    private const val DELIVER_TIME_OUT = 7000

    /**
     * Receives a send failure. allErr marks the failure as covering the whole send, and
     * MsgSendContext then removes the context from ctxCache even when some results are still
     * missing.
     */
    interface SendErrorListener {
        fun onError(error: Throwable, allErr: Boolean)
    }

    /**
     * Base of a callback chain in which each hook forwards to parent when there is one. A subclass
     * that overrides a hook and calls super keeps every ancestor informed. With no parent the
     * hooks do nothing and getSendTimeout returns null.
     */
    open class ChainedCallback(@JvmField val parent: ChainedCallback?) {
        /**
         * Set by onAttach on this callback and on every ancestor, because onAttach forwards the
         * same context up the chain.
         */
        @JvmField
        var context: MsgSendContext? = null

        /**
         * onSmsDeliverResult calls this at most once per context, after every procedure has a
         * deliver result or a no-result timeout. errList then holds all procedures, not only the
         * failed ones.
         */
        @Throws(JSONException::class)
        open fun onAllSendFinished(errList: List<MsgSendProcedure>) {
            parent?.onAllSendFinished(errList)
        }

        /**
         * MsgSendContext.attachContext invokes this only when the context's callback actually
         * changes, so attaching the same callback again does not fire it a second time.
         */
        open fun onAttach(ctx: MsgSendContext) {
            context = ctx
            parent?.onAttach(ctx)
        }

        open fun onSendDone(msg: DtSmsToPstnMessage?, succ: Boolean) {
            parent?.onSendDone(msg, succ)
        }

        /**
         * MsgSendContext.onError reaches this for the first error reported to a context, unless
         * that error is a disconnect.
         */
        open fun onError(e: Throwable) {
            parent?.onError(e)
        }

        /**
         * Fired for every delivery-result message whose returnMsgId matches a sent message's id.
         * It runs before the context checks whether all of its numbers are done.
         */
        open fun onDeliverResult(
            msg: DtSmsToPstnMessage?,
            smsDeliverResultMsg: DtSmsDeliverResultMessage
        ) {
            parent?.onDeliverResult(msg, smsDeliverResultMsg)
        }

        /**
         * MsgSendContext.onError calls this instead of onError when the error's message, or its
         * cause's message, is exactly "Disconnected". querySmsGateway reports that message when
         * the connection is not ready.
         */
        open fun onDisconnected() {
            parent?.onDisconnected()
        }

        /**
         * Fed by MsgSendContext.notifyStep with a step code and its parameters.
         */
        open fun onStep(stepCode: String, params: Map<String, String>) {
            parent?.onStep(stepCode, params)
        }

        /**
         * Fed by MsgSendContext.notifyUpload with the progress value it is given.
         */
        open fun onUpload(percp: Float) {
            parent?.onUpload(percp)
        }

        /**
         * notifyMSPInflateDone reads this value. Above 7000 ms it arms a per-procedure send
         * timeout; null or a smaller value arms none.
         */
        open fun getSendTimeout(): Int? {
            return parent?.getSendTimeout()
        }

        /**
         * checkDeliveryState calls this at most once per context, and only when every procedure is
         * in the confirm-success state. The list holds all procedures.
         */
        open fun onAllDeliverConfirmed(errList: List<MsgSendProcedure>) {
            parent?.onAllDeliverConfirmed(errList)
        }

        /**
         * Called just before the procedure's message goes to doSendMessage, after its timeout
         * runnables have been created.
         */
        open fun onPreSend(msp: MsgSendProcedure) {
            parent?.onPreSend(msp)
        }
    }

    /**
     * Send state for one target number: the gateway chosen for it, the message built for it, its
     * delivery status and two timeout flags. A procedure counts as having a result once
     * deliverResult is set or timeOutNoResult is true.
     */
    class MsgSendProcedure {
        @JvmField
        var targetNumber: String?

        @JvmField
        var gateway: SMSGatewayItem? = null

        /**
         * forEachProcedure fills this right before the send callback runs. Its msgId is what
         * onSmsDeliverResult compares with returnMsgId.
         */
        @JvmField
        var msg: DtSmsToPstnMessage? = null

        /**
         * Starts at DELIVER_STATUS_NOT_CONFIRMED. checkDeliveryState treats a procedure that has a
         * gateway as still pending while it keeps that value and neither timeout flag is set.
         */
        @JvmField
        var deliveredStatus: Int

        /**
         * When true, checkDeliveryState counts the procedure as processed even though it is
         * unconfirmed.
         */
        @JvmField
        var timeOutNoAck = false

        /**
         * When true, the procedure counts as having a result in isAllSendHasResult and as finished
         * in checkDeliveryState.
         */
        @JvmField
        var timeOutNoResult = false

        /**
         * onSmsDeliverResult sets this. A result field of 0 is what hasAnySuccess and
         * dispatchCallType count as delivered.
         */
        @JvmField
        var deliverResult: DtSmsDeliverResultMessage? = null

        /**
         * notifyMSPInflateDone posts this on mainHandler with DELIVER_TIME_OUT for every send.
         */
        var confirmTimeOut: Runnable? = null
        /**
         * Created only when the callback's send timeout exceeds 7000 ms. It is removed from
         * mainHandler once a deliver result or a no-result timeout is seen.
         */
        var sendTimeOut: Runnable? = null

        /**
         * Used when restoring from JSON, where fromJson fills in the target number afterwards.
         */
        constructor() {
            targetNumber = null
            deliveredStatus = DELIVER_STATUS_NOT_CONFIRMED
        }

        constructor(target: String?) {
            targetNumber = target
            deliveredStatus = DELIVER_STATUS_NOT_CONFIRMED
        }

        /**
         * Reverses the per-procedure object written by MsgSendContext.toJsonString. The gateway,
         * msg and deliverResult arrive as nested JSON strings and are parsed again, and the status
         * is read back from its name through parseDeliveredStatus. A missing nested string leaves
         * that field as it was. Any exception stops the restore at that point and keeps the fields
         * already read.
         */
        fun fromJson(save: JSONObject) {
            try {
                // org.json's optString yields an empty string, not null, for a missing key, so a
                // missing target number becomes "".
                targetNumber = save.optString("targetNumber")
                val gwStr = save.optString("gateway")
                if (gwStr != null && gwStr.isNotEmpty()) {
                    val gwj = JSONObject(gwStr)
                    val item = SMSGatewayItem()
                    gateway = item
                    fillGatewayItem(item, gwj)
                }
                val msgStr = save.optString("msg")
                if (msgStr != null && msgStr.isNotEmpty()) {
                    val mj = JSONObject(msgStr)
                    val message = DtSmsToPstnMessage()
                    msg = message
                    fillPstnMessage(message, mj)
                }
                deliveredStatus = parseDeliveredStatus(save.optString("deliveredStatus"))
                // Missing booleans read as false.
                timeOutNoAck = save.optBoolean("timeOutNoAck")
                timeOutNoResult = save.optBoolean("timeOutNoResult")
                val deliverResultStr = save.optString("deliverResult")
                if (deliverResultStr != null && deliverResultStr.isNotEmpty()) {
                    val drj = JSONObject(deliverResultStr)
                    val result = DtSmsDeliverResultMessage()
                    deliverResult = result
                    fillDeliverResult(result, drj)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun toString(): String {
            return "MsgSendProcedure(" +
                    "targetNumber=" + targetNumber +
                    ", gateway=" + gateway +
                    ", msg=" + msg +
                    ", deliveredStatus=" + deliveredStatusNameSafe(deliveredStatus) +
                    ", timeOutNoAck=" + timeOutNoAck +
                    ", timeOutNoResult=" + timeOutNoResult +
                    ", deliverResult=" + deliverResult +
                    ", confirmTimeOut=" + confirmTimeOut +
                    ", sendTimeOut=" + sendTimeOut +
                    ')'
        }

        /**
         * Compares every field by its own equals, the timeout runnables included. hashCode
         * combines the same fields with the 31 multiplier, so equal procedures hash alike.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is MsgSendProcedure) return false

            return (targetNumber == o.targetNumber && gateway == o.gateway && msg == o.msg &&
                    deliveredStatus == o.deliveredStatus && timeOutNoAck == o.timeOutNoAck &&
                    timeOutNoResult == o.timeOutNoResult && deliverResult == o.deliverResult &&
                    confirmTimeOut == o.confirmTimeOut && sendTimeOut == o.sendTimeOut)
        }

        override fun hashCode(): Int {
            var result = targetNumber?.hashCode() ?: 0
            result = 31 * result + (gateway?.hashCode() ?: 0)
            result = 31 * result + (msg?.hashCode() ?: 0)
            result = 31 * result + deliveredStatus.hashCode()
            result = 31 * result + (if (timeOutNoAck) 1 else 0)
            result = 31 * result + (if (timeOutNoResult) 1 else 0)
            result = 31 * result + (deliverResult?.hashCode() ?: 0)
            result = 31 * result + (confirmTimeOut?.hashCode() ?: 0)
            result = 31 * result + (sendTimeOut?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * The media send methods take this type, while sendTxtMessage accepts any ChainedCallback.
     */
    open class ChildCallback(parent: ChainedCallback?) : ChainedCallback(parent)

    /**
     * One send to many numbers. The context is itself a HashMap that stores once-only flags under
     * keys ending in "_notified", so onError, onAllDeliverConfirmed and onAllSendFinished each
     * fire at most once per context.
     */
    class MsgSendContext(
        senderNumber: String?, targetNumbers: LinkedList<String>?, parent: ChainedCallback?
    ) : HashMap<Any, Any>(), SendErrorListener {
        @JvmField
        var senderNumber: String? = senderNumber

        @JvmField
        var callback: ChainedCallback? = null

        /**
         * Holds the normalized numbers as given, and procedures is keyed by the same strings.
         */
        @JvmField
        var targetNumbers: MutableList<String>? = targetNumbers

        /**
         * Process-wide counter starting at 0, used here for log tags. restoreFromJson overwrites
         * it with the saved id.
         */
        @JvmField
        var id: Int = ID_GENERATOR.getAndIncrement()

        /**
         * Keyed by target number. bindGateways and forEachProcedure rely on the gateway's
         * phoneNumber and the target list using the same string form.
         */
        @JvmField
        val procedures = HashMap<String, MsgSendProcedure>()

        /**
         * Records the call type and its arguments as strings. toJsonString saves them and
         * dispatchCallType reads them back to replay the send.
         */
        @JvmField
        val callParams = HashMap<String, String>()

        /**
         * Once this list has an entry, forEachProcedure stops before building the next message.
         */
        @JvmField
        val errList = ArrayList<Throwable>()

        /**
         * Runs after the field initializers above it, so procedures already exists. The context
         * enters ctxCache before any message is sent, so a delivery result can find it. If a
         * number appears twice, the second put replaces the first and only one procedure remains.
         */
        init {
            synchronized(ctxCache.contexts) {
                ctxCache.contexts.put(this, null)
            }
            attachContext(parent)
            if (targetNumbers != null) {
                for (pn in targetNumbers) {
                    procedures.put(pn, MsgSendProcedure(pn))
                }
            }
        }

        // Each context is one send: as a ctxCache key it stands for itself, not for the flags its map holds
        // (two fresh, empty contexts would otherwise be one key, and the second send never get its result).
        override fun equals(other: Any?) = this === other

        /**
         * Identity hash, consistent with the identity equals above it.
         */
        override fun hashCode() = System.identityHashCode(this)

        /**
         * Removes the context from ctxCache when every procedure already has a result or allErr is
         * true. Otherwise the context stays in the cache and can still receive delivery results.
         * The callback hears only about the first error ever reported to this context.
         */
        override fun onError(e: Throwable, allErr: Boolean) {
            TZLog.i(logTag(), "notifyOnError")
            if ((isAllSendHasResult() || allErr)) {
                synchronized(ctxCache.contexts) {
                    ctxCache.contexts.remove(this@MsgSendContext)
                }
            }
            if (get("notifyOnError_notified") == null) {
                put("notifyOnError_notified", "true")
                // An error whose own message, or whose direct cause's message, is "Disconnected"
                // goes to onDisconnected instead of onError.
                if (e.message == "Disconnected" || e.cause?.message == "Disconnected") {
                    TZLog.i(logTag(), "notifyOnError disconnect error")
                    callback?.onDisconnected()
                } else {
                    callback?.onError(e)
                }
            }
        }

        fun putCallParam(key: String, value: String) {
            callParams.put(key, value)
        }

        // 针对 每一个 sendProcedure
        fun forEachProcedure(
            procedureFn: (
                context: MsgSendContext,
                mStart: MsgSendProcedure
            ) -> Unit
        ) {
            // Iteration follows HashMap order, not the order of targetNumbers.
            for (entry in procedures.entries) {
                val mStart = entry.value

                // A number with no bound gateway gets no message and is skipped without any
                // report.
                val gwItem = mStart.gateway ?: continue

                // This check comes after the gateway check, so an error added during one callback
                // stops all later procedures.
                if (!errList.isEmpty()) {
                    break
                }

                val out = DtSmsToPstnMessage()
                out.setGroupChat(false)
                out.setSenderId(senderNumber)
                // The conversation user id is the primary gateway id, or the backup id when the
                // primary is 0. For example, primary 0 and backup 42 give "42".
                var convId = gwItem.primaryGatewayId
                if (convId == 0L) {
                    convId = gwItem.backupGatewayId
                }
                out.setConversationUserId(convId.toString())

                // The pids fall back to the backup list only when the primary list is null, not
                // when it is empty.
                var gwPids = gwItem.primaryGatewayPids
                if (gwPids == null) {
                    gwPids = gwItem.backupGatewayPids
                }
                out.setSmsGatewayPids(gwPids)
                out.setConversationType(3)
                out.setRedirectSmsFlag(1)
                // The timestamp is wall-clock time in milliseconds.
                out.setMsgTimestamp(System.currentTimeMillis())
                // For this fixed sender number the hop-number flag is set and no private number is
                // attached. Any other sender is attached in its country-code split form, which
                // requires senderNumber to be non-null.
                if (senderNumber == "140800000000") {
                    out.setHopNumberFlag(1)
                } else {
                    out.setPrivatePhoneNumber(splitCountryCode(senderNumber!!))
                }
                // Each message targets exactly one number, the procedure's key, in "country|local"
                // form from splitCountryCode.
                val targetNums = listOf(entry.key)
                val list = ArrayList<String>()
                for (targeT in targetNums) {
                    list.add(splitCountryCode(targeT))
                }
                out.setTargetPhoneNumberList(list)
                // Stored before procedureFn runs, because notifyMSPInflateDone reads mspd.msg.
                mStart.msg = out
                procedureFn.invoke(this, mStart)
            }
        }

        fun logTag(): String {
            return "MsgSendContext#" + id
        }

        /**
         * Reverses toJsonString, except that the autoResend flag is not read back. Any exception
         * ends the restore where it happens and keeps what was read so far. No callback is
         * attached here.
         */
        fun restoreFromJson(j: JSONObject) {
            try {
                id = j.optInt("id")
                val cp = j.optJSONObject("callParams")
                if (cp != null) {
                    val kit = cp.keys()
                    while (kit.hasNext()) {
                        val key = kit.next()
                        val v: String = cp.optString(key)
                        callParams.put(key, v)
                    }
                }

                // optString never returns null, so a missing sender becomes "".
                senderNumber = j.optString("sender_number") ?: ""

                val tns: MutableList<String> = ArrayList<String>()
                val arr_target_number_list: JSONArray = j.optJSONArray("target_number_list")
                for (idx in 0..<arr_target_number_list.length()) {
                    val tn = arr_target_number_list.getString(idx)
                    tns.add(tn)
                }
                targetNumbers = tns

                // Each entry's value is itself a JSON string, which MsgSendProcedure.fromJson
                // parses. A repeated key overwrites the earlier procedure.
                val procedureArr = j.optJSONArray("sendProcedureMap")
                for (i in 0..<procedureArr.length()) {
                    val pj = procedureArr.getJSONObject(i)
                    val k = pj.optString("key")
                    val v = pj.optString("value")
                    val ms = MsgSendProcedure()
                    ms.fromJson(JSONObject(v))
                    procedures.put(k, ms)
                }

                // Errors are stored as JSON strings and turned back into Throwables by
                // jsonToThrowable.
                val errArr = j.optJSONArray("errList")
                for (i in 0..<errArr.length()) {
                    val errStr = errArr.getString(i)
                    val errJ = JSONObject(errStr)
                    val e = jsonToThrowable(errJ)
                    errList.add(e)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Returns true when every procedure has a deliverResult or timeOutNoResult. An empty
         * procedures map also gives true.
         */
        fun isAllSendHasResult(): Boolean {
            var ret = true
            for (entry in procedures.entries) {
                val mStart = entry.value
                if (!(mStart.deliverResult != null || mStart.timeOutNoResult)) {
                    ret = false
                }
            }
            TZLog.i(logTag(), "isAllSendHasResult return " + ret)
            return ret
        }

        /**
         * Returns true if at least one procedure has a deliverResult whose result is 0. Any
         * exception while checking a procedure counts that procedure as not delivered.
         */
        fun hasAnySuccess(): Boolean {
            var ret = false
            for (entry in procedures.entries) {
                val procedure = entry.value
                val delivered = try {
                    (procedure.deliverResult != null || procedure.timeOutNoResult)
                            && procedure.deliverResult!!.result == 0
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (delivered) {
                    ret = true
                }
            }
            return ret
        }

        /**
         * Starts sending one procedure whose msg has been built, in this order. It creates the
         * confirm-timeout runnable and posts the optional send timeout. Then onPreSend fires, the
         * 7000 ms confirm timeout is posted, and only after that is the message sent, so both
         * timers are already running when any reply arrives.
         */
        fun notifyMSPInflateDone(mspd: MsgSendProcedure) {
            // Launched on the main scope, with the API call moved to the IO dispatcher; the send
            // below does not wait for it. The list passed holds one 4 per target number in msg, or
            // a single 4 when msg has no list.
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    AccountHolder.api!!.loadMessageIds(
                        mspd.msg?.targetPhoneNumberList?.map { 4 } ?: listOf(4)
                    )
                }
            }
            mspd.confirmTimeOut = StateResetRunnable(this, mspd)

            // For example, a callback timeout of 15000 posts ClearStateRunnable after 15000 ms. A
            // timeout of 7000 or less, or null, posts nothing and leaves sendTimeOut null.
            callback?.getSendTimeout()?.let {
                val spt = it.toInt()
                if (spt > 7000) {
                    val sendTimeOut = ClearStateRunnable(this, mspd)
                    mspd.sendTimeOut = sendTimeOut
                    mainHandler.postDelayed(sendTimeOut, spt.toLong())
                }
            }
            TZLog.i(logTag(), "notifyPreSend")
            callback?.onPreSend(mspd)
            mainHandler.postDelayed(mspd.confirmTimeOut!!, DELIVER_TIME_OUT.toLong())
            // Built with this context and procedure and passed to doSendMessage, which hands it to
            // the native ack callback.
            val revtc = DeliverConfirmCallback(this, mspd)
            doSendMessage(
                "DtPstnHelper.doSendMessage",
                mspd.msg!!,
                revtc
            )
        }

        /**
         * Both notify methods log the step or the progress and forward it to the callback chain
         * when a callback is attached.
         */
        fun notifyStep(stepStr: String, params: Map<String, String>) {
            TZLog.i(logTag(), "notifyOnStep " + stepStr)
            if (callback != null) {
                callback!!.onStep(stepStr, params)
            }
        }

        fun notifyUpload(progress: Float) {
            TZLog.i(logTag(), "notifyOnUpload " + progress)
            if (callback != null) {
                callback!!.onUpload(progress)
            }
        }

        /**
         * Writes nested values as JSON strings rather than objects: each procedure, its gateway
         * and its deliver result. This matches what restoreFromJson and MsgSendProcedure.fromJson
         * parse. org.json's put drops null fields such as a missing gateway or msg, so they read
         * back as empty strings and are skipped.
         */
        @Throws(JSONException::class)
        fun toJsonString(autoResend: Boolean): String {
            val j = JSONObject()
            j.put("id", id)
            j.put("sender_number", senderNumber)

            val tnArr = JSONArray()
            if (targetNumbers != null) {
                for (pn in targetNumbers!!) {
                    tnArr.put(pn)
                }
            }
            j.put("target_number_list", tnArr)

            val procedureArr = JSONArray()
            for (entry in procedures.entries) {
                val pj = JSONObject()
                pj.put("key", entry.key)
                val mspd = entry.value
                pj.put("value", run {
                    val o = JSONObject()
                    o.put("targetNumber", mspd.targetNumber)
                    o.put("gateway", mspd.gateway?.let {
                        JSONObject().apply {
                            put("phoneNumber", it.phoneNumber)
                            put("primaryGatewayId", it.primaryGatewayId)
                            put("primaryGatewayPids", it.primaryGatewayPids)
                            put("backupGatewayId", it.backupGatewayId)
                            put("backupGatewayPids", it.backupGatewayPids)
                            put("smsRate", it.smsRate)
                            put("mmsRate", it.mmsRate)
                            put("isPrivateNumber", it.isPrivateNumber)
                            put("privatePhoneNumber", it.privatePhoneNumber)
                        }.toString()
                    })
                    o.put("msg", mspd.msg?.let { pstnMessageToJson(it) })
                    // The status is saved by name and read back with parseDeliveredStatus.
                    o.put("deliveredStatus", deliveredStatusName(mspd.deliveredStatus))
                    o.put("timeOutNoAck", mspd.timeOutNoAck)
                    o.put("timeOutNoResult", mspd.timeOutNoResult)
                    // Starts from the message's own toJson and adds the delivery fields on top.
                    o.put("deliverResult", mspd.deliverResult?.let {
                        it.toJson().apply {
                            put("returnMsgId", it.returnMsgId)
                            put("flag", it.flag)
                            put("result", it.result)
                            put("bindAck", it.bindAck)
                            put("hopNumber", it.hopNumber)
                            put("hopNumberProviderType", it.hopNumberProviderType)
                            put("extraInfo", it.extraInfo)
                            put("redirectSmsGateway", it.redirectSmsGateway)
                        }.toString()
                    })
                    return@run o.toString()
                })
                procedureArr.put(pj)
            }
            j.put("sendProcedureMap", procedureArr)

            val cpObj = JSONObject()
            for (entry in callParams.entries) {
                cpObj.put(entry.key, entry.value)
            }
            j.put("callParams", cpObj)

            val errArr = JSONArray()
            for (e in errList) {
                val ej = throwableToJson(e)
                errArr.put(ej)
            }
            j.put("errList", errArr)

            // Written only when true, and restoreFromJson does not read it back.
            if (autoResend) {
                j.put("autoResend", true)
            }

            return j.toString()
        }

        /**
         * Does nothing when the same callback is already attached. Otherwise it replaces the
         * callback and calls onAttach, which stores this context on the new callback and its
         * ancestors. Passing null detaches without any notice.
         */
        fun attachContext(parent: ChainedCallback?) {
            if (this.callback != parent) {
                this.callback = parent
                TZLog.i(logTag(), "notifyOnAttachContext")
                if (this.callback != null) {
                    this.callback!!.onAttach(this)
                }
            }
        }

        /**
         * Binds each gateway to the procedure whose key equals the gateway's phoneNumber. Gateways
         * for unknown numbers are ignored, a null list changes nothing, and a later gateway for
         * the same number replaces an earlier one.
         */
        fun bindGateways(gateways: List<SMSGatewayItem>?) {
            if (gateways != null) {
                for (gg in gateways) {
                    if (this.procedures.containsKey(gg.phoneNumber)) {
                        val mspd = this.procedures.get(gg.phoneNumber) ?: continue
                        mspd.gateway = gg
                    }
                }
            }
        }

        companion object {
            private val ID_GENERATOR: AtomicInteger = AtomicInteger(0)

            /**
             * Decides whether a context's sends are settled. Any procedure with a gateway that is
             * still unconfirmed and has neither timeout flag stops the check from acting.
             * Otherwise an analytics event is logged, and with a callback attached the outcome is
             * picked in order: all timed out without a result, all confirmed, or neither. An empty
             * procedures map passes every test and ends in "AllSendTimeOut".
             */
            fun checkDeliveryState(ctx: MsgSendContext) {
                var allProcessed = true
                var allSendFinished = true
                var allSendAllSuccess = true
                for (entry in ctx.procedures.entries) {
                    val mStart = entry.value
                    // 还有在等待送达确认的号码
                    if (mStart.gateway != null && mStart.deliveredStatus == DELIVER_STATUS_NOT_CONFIRMED &&
                        !mStart.timeOutNoAck && !mStart.timeOutNoResult
                    ) {
                        allProcessed = false
                    }
                    // A procedure that already has a result no longer needs its send timeout.
                    if (entry.value.deliverResult != null || entry.value.timeOutNoResult) {
                        val t = entry.value.sendTimeOut
                        if (t != null) {
                            mainHandler.removeCallbacks(t)
                        }
                    }
                    // allSendFinished stays true only if every procedure, with or without a
                    // gateway, timed out without a result.
                    if (entry.value.timeOutNoResult == false) {
                        allSendFinished = false
                    }

                    // For example, with two procedures where one is confirmed and the other has
                    // timeOutNoAck set, all are processed but not all succeeded, so onError gets
                    // "NotAllSendSuccess".
                    if (entry.value.deliveredStatus != DELIVER_STATUS_CONFIRM_SUCCESS) {
                        allSendAllSuccess = false
                    }
                }


                if (allProcessed) {
                    // The event marks more than one target as "group" and lists the numbers.
                    if (ctx.targetNumbers != null) {
                        val group = ctx.targetNumbers!!.size > 1
                        val stat = ctx.targetNumbers!!.toList()
                        mapOf(
                            "type" to if (group) "group" else "single",
                            "numbers" to stat.toTypedArray().contentToString()
                        ).let {
                            AnalyticsLogger.logEvent(48, it, 12)
                        }
                    }

                    if (ctx.callback != null) {
                        // Checked first, so a context in which every procedure timed out without a
                        // result reports "AllSendTimeOut" even if some are also marked confirmed.
                        if (allSendFinished && ctx.isAllSendHasResult()) {
                            ctx.onError(Throwable("AllSendTimeOut"), false)
                        } else if (allSendAllSuccess) {
                            val errList = ctx.procedures.values.toList()
                            TZLog.i(ctx.logTag(), "notifyOnAllDeliverConfirmed")
                            // The flag kept in the context map makes this callback fire once per
                            // context.
                            if (ctx.get("notifyOnAllDeliverConfirmed_notified") == null) {
                                ctx.put("notifyOnAllDeliverConfirmed_notified", "true")
                                ctx.callback?.onAllDeliverConfirmed(errList)
                            }
                        } else {
                            // allErr is false, so onError drops the context from ctxCache only if
                            // every procedure has a result.
                            ctx.onError(Throwable("NotAllSendSuccess"), false)
                        }

                    }
                }
            }
        }
    }

    /**
     * Set of live send contexts. The shown code stores null values and uses only the keys, and
     * every access locks the map itself.
     */
    class ContextCache {
        @JvmField
        val contexts = HashMap<MsgSendContext?, Any?>()
    }

    /**
     * Gateway per normalized number. In querySmsGateway a key present with a null value counts as
     * cached but yields no item. The accesses here lock the map.
     */
    class GatewayCache {
        @JvmField
        val gateways = HashMap<String?, SMSGatewayItem?>()
    }

    /**
     * Location payload. The JSON keys "longtitude" and "longtitudeDelta" are spelled the same way
     * in sendLocationMessage, so both sides must change together.
     */
    class LocationInfo {
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        var latitudeDelta: Double? = 0.0
        var longitudeDelta: Double? = 0.0
        var locationName: String? = null
        var thoroughfare: String? = null
        var zoomLevel: Int? = null

        /**
         * optDouble gives NaN and optInt gives 0 for missing keys. A null zoomLevel written by
         * sendLocationMessage is dropped by put, so it comes back as 0.
         */
        fun fromJson(jsonStr: JSONObject) {
            try {
                latitude = jsonStr.optDouble("latitude")
                longitude = jsonStr.optDouble("longtitude")
                latitudeDelta = jsonStr.optDouble("latitudeDelta")
                longitudeDelta = jsonStr.optDouble("longtitudeDelta")
                locationName = jsonStr.optString("locationName")
                thoroughfare = jsonStr.optString("thoroughfare")
                zoomLevel = jsonStr.optInt("zoomLevel")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Business card payload. sendBusinessCardMessage writes it to callParams and it is read back
     * here on replay; null fields are dropped on write and come back as "".
     */
    class BusinessCardInfo {
        var name: String? = null
        var number: String? = null
        var address: String? = null
        var company: String? = null
        var email: String? = null

        fun fromJson(jsonStr: JSONObject) {
            try {
                name = jsonStr.optString("name")
                number = jsonStr.optString("number")
                address = jsonStr.optString("address")
                company = jsonStr.optString("company")
                email = jsonStr.optString("email")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Main-thread handler. Every timeout runnable is posted and removed through it, so those
     * runnables run on the main thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created lazily by getCacheDirectory, so reading this field directly may give null.
     */
    var cacheDir: File? = null

    /** 发送消息的缓存  */
    private val ctxCache = ContextCache()

    /** sms gateway缓存  */
    val gatewayCache = GatewayCache()

    /**
     * Runs on first use of this object and registers one listener for its lifetime, so delivery
     * results that arrive before then are not seen here. Only DtSmsDeliverResultMessage is
     * handled. Any exception from it is logged and swallowed, so the dispatcher keeps going.
     */
    init {
        ModuleChat.MessageDispatcher.addListener(object : ModuleChat.MessageDispatcher.MessageListener {
            override fun onMessageIn(message: DTMessage) {
                if (message != null) {
                    TZLog.i(TAG, " onMessageIn " + message.javaClass)
                    try {
                        if (message is DtSmsDeliverResultMessage) {
                            onSmsDeliverResult(message)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        })
        TZLog.i(TAG, " init done !!!")
    }

    /**
     * Strips every "|" from pnum, then adds aid, the number and the account username as Long
     * values and looks up that sum. For example, aid "12", pnum "1|555" and username "3" give 12 +
     * 1555 + 3 = 1570. Returns what ResultCapture stored by the time lookup returns, or "" when
     * any input is empty or not numeric.
     */
    fun lookupByIds(aid: String?, pnum: String): String {
        val than: String? = AccountHolder.api!!.username
        val v = Ref.ObjectRef<String>()
        v.element = ""
        var pnum = pnum
        if (pnum.contains("|")) {
            pnum = pnum.replace("|", "")
        }
        if (aid != null && than != null && aid.isNotEmpty() && pnum.isNotEmpty() && than.isNotEmpty()) {
            try {
                // Long addition wraps silently on overflow. A non-numeric part throws
                // NumberFormatException, which leaves the result "".
                ResultLookup.lookup(aid.toLong() + pnum.toLong() + than.toLong(), ResultCapture(v))
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return v.element ?: ""
    }


    // 返回 "国家码|本地号码"
    fun splitCountryCode(phoneNumber: String): String {
        // Returns "countryCode|local". A leading "+" is dropped first, then the country code found
        // by KeyboardUtils is cut off the front. If the helper returns "1" for "+15551234567", the
        // result is "1|5551234567"; if it returns "", the result is "|" followed by the whole
        // number.
        var countryCode = ""
        var localPhoneNumber = ""
        var ret = phoneNumber
        if (phoneNumber.startsWith("+")) {
            ret = phoneNumber.substring(1)
        }
        countryCode = KeyboardUtils.getCountryCodeByPhoneNumber(ret)
        // Only the code's length is used for the cut, so the code is taken to be a prefix of the
        // number.
        localPhoneNumber = ret.substring(countryCode.length)
        ret = "$countryCode|$localPhoneNumber"
        return ret
    }

    /**
     * Matches an incoming delivery result to the procedure whose sent message id equals
     * returnMsgId, across every live context. It then notifies that context and finishes it once
     * all its numbers have a result.
     */
    @Throws(JSONException::class)
    private fun onSmsDeliverResult(deliverResult: DtSmsDeliverResultMessage) {
        TZLog.i(
            TAG + ".onSmsDeliverResultMessage",
            "ctxCache.size=" + (synchronized(ctxCache.contexts) {
                ctxCache.contexts.size
            })
                    + "," + "\n" + ModuleChat.MessageDispatcher.describeMessage(deliverResult)
        )
        // Works on a copy of the cache, so contexts can be removed from ctxCache inside the loop
        // without holding the lock during callbacks.
        val contextsCopy = HashMap<MsgSendContext?, Any?>()
        synchronized(ctxCache.contexts) {
            contextsCopy.putAll(ctxCache.contexts)
        }
        for (entry in contextsCopy.entries) {
            val ctx = entry.key
            if (ctx != null) {
                for (idx in ctx.procedures.entries) {
                    val sentMessage = idx.value.msg
                    // A procedure whose message was never built, or whose message has no id,
                    // cannot match.
                    if ((sentMessage != null && sentMessage.msgId != null && sentMessage.msgId.toLong() == deliverResult.returnMsgId)) {
                        idx.value.deliverResult = deliverResult
                        // The result has arrived, so that procedure's send timeout is cancelled.
                        val sendTimeOut = idx.value.sendTimeOut
                        if (sendTimeOut != null) {
                            mainHandler.removeCallbacks(sendTimeOut)
                        }
                        val msg = idx.value.msg!!

                        TZLog.i(ctx.logTag(), "notifyOnSendResult")
                        if (ctx.callback != null) {
                            ctx.callback!!.onDeliverResult(
                                msg, deliverResult
                            )
                        }

                        // The context leaves ctxCache before onAllSendFinished runs, so later
                        // results for it are ignored. The "_notified" flag keeps the callback to
                        // one call even if two results complete the context.
                        if (ctx.isAllSendHasResult()) {
                            val errList = ctx.procedures.values.toList()
                            TZLog.i(ctx.logTag(), "notifyOnAllSendFinish")
                            synchronized(ctxCache.contexts) {
                                ctxCache.contexts.remove(ctx)
                            }
                            if (ctx.get("notifyOnAllSendFinish_notified") == null) {
                                ctx.put("notifyOnAllSendFinish_notified", "true")
                                ctx.callback?.onAllSendFinished(errList)
                                // After at least one delivery succeeded, the connection control is
                                // disabled when RtProperties.rmv("sendText2Self_routine") returns
                                // null.
                                if (ctx.hasAnySuccess() && null == RtProperties.rmv("sendText2Self_routine")) {
                                    ChatConnectionBridge.control?.setEnabled(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the running package name with "example.app.im".
     */
    fun isMainApp(): Boolean {
        val context: Context = BaseApplication.instance!!
        val pkgName = context.getApplicationInfo().packageName
        return "example.app.im" == pkgName
    }

    /**
     * Each number goes through AppUtils.normalizeUsNumber. The resulting strings are the keys used
     * for procedures and gatewayCache.
     */
    private fun toEncodedList(targetNumbers: List<String?>): LinkedList<String> {
        val myList = LinkedList<String>()
        for (targetNumber in targetNumbers) {
            myList.add(AppUtils.normalizeUsNumber(targetNumber.toString()))
        }
        return myList
    }

    /**
     * Resolves a gateway for each target number and reports through mm with either a list or a
     * Throwable. With no ready connection it reports "Disconnected" at once. If every normalized
     * number is already a key in gatewayCache, it answers from a snapshot of the cache. Otherwise
     * it looks up the sender's number info and issues one native query for the uncached numbers
     * only, giving SmsGatewayCallback the full normalized list.
     */
    fun querySmsGateway(
        targetNumbers: List<String?>,
        privatePhoneNumber: String?,
        mm: (List<SMSGatewayItem>?, Throwable?) -> Unit,
    ) {
        val control = ChatConnectionBridge.control
        if (control == null || !control.isReady()) {
            mm.invoke(null, Throwable("Disconnected"))
            return
        }
        val logTag = "DtPstnHelper.querySMSGatewayOfPhoneNumberListEx"
        TZLog.d(logTag, "privatePhoneNumber = $privatePhoneNumber")

        val encodedList = toEncodedList(targetNumbers)
        // For example, targets A and B with only A cached give tofetch = [B], so the native query
        // asks for B alone.
        val tofetch = ArrayList<String>()
        for (targetNumber in encodedList) {
            val contains = synchronized(gatewayCache.gateways) {
                gatewayCache.gateways.containsKey(targetNumber)
            }
            if (!contains) {
                tofetch.add(targetNumber)
            }
        }
        // Also reached with an empty target list: an empty cache then yields the "no thing to
        // query, no cache" error, and a non-empty cache yields an empty result.
        if (tofetch.isEmpty()) {
            var allFound = false
            synchronized(gatewayCache.gateways) {
                if (!gatewayCache.gateways.isEmpty()) {
                    allFound = true
                }
            }
            if (allFound) {
                val result = ArrayList<SMSGatewayItem>(encodedList.size)

                // The snapshot is taken under the lock so the list can be built without holding
                // it. Numbers cached with a null gateway are left out, so the result can be
                // shorter than the target list.
                val snapshot = HashMap<String?, SMSGatewayItem?>()
                synchronized(gatewayCache.gateways) {
                    snapshot.putAll(gatewayCache.gateways)
                }
                for (targetNumber in encodedList) {
                    val item = snapshot.get(targetNumber)
                    if (item != null) {
                        result.add(item)
                    }
                }
                mm.invoke(result, null)
            } else {
                mm.invoke(null, Throwable("no thing to query, no cache"))
            }
        } else {
            // 构建参数
            var tmpPrivateNumber = privatePhoneNumber
            // With no private number the fixed default is used, and below that selects the ISO
            // country code path instead of the private-number fields.
            if (privatePhoneNumber == null) {
                tmpPrivateNumber = "140800000000"
            }
            NumberHelper.queryNumberInfo(
                // 查询 私有号码的信息
                tmpPrivateNumber!!,
            ) { info: NumberInfo? ->

                val phoneNumberList = ArrayList<SmsTargetPhoneNumber>()
                // The country code comes from KeyboardUtils. An empty code leaves
                // targetCountryCode unset.
                for (phoneNumber in tofetch) {
                    val countryCode: String =
                        KeyboardUtils.getCountryCodeByPhoneNumber(phoneNumber)
                    val phoneNumberItem = SmsTargetPhoneNumber()
                    if ("" != countryCode) {
                        phoneNumberItem.targetCountryCode = countryCode.toInt()
                    }
                    phoneNumberItem.targetPhoneNumber = phoneNumber

                    phoneNumberList.add(phoneNumberItem)
                    TZLog.i(logTag, "phoneNumber = $phoneNumber countryCode = $countryCode")
                }
                val param = DTGetSMSGatewayExCmd()
                param.targetPhoneNumberList = phoneNumberList

                // For the default number only fromISOCC is set. Otherwise the command carries the
                // private number, country code, area code, provider id and package service id;
                // with null info the first three of those looked-up values default to 0, 0 and
                // 2000.
                if ("140800000000" == tmpPrivateNumber) {
                    val isoCC: String = AppInfoUtil.getISOCode()
                    param.fromISOCC = isoCC
                    TZLog.d(logTag, "from IsoCC = $isoCC")
                } else {
                    param.privatePhoneNumber = tmpPrivateNumber
                    param.countryCode = info?.countryCode ?: 0
                    param.areaCode = info?.areaCode ?: 0
                    param.providerId = info?.providerId ?: 2000
                    param.packageServiceId = info?.packageServiceId
                }

                TZLog.i(
                    logTag,
                    StringBuilder("cmd info = ")
                        .append(param.fromISOCC)
                        .append(' ')
                        .append(param.privatePhoneNumber)
                        .append(' ')
                        .append(param.areaCode)
                        .append(' ')
                        .append(param.providerId)
                        .append(' ')
                        .append(param.packageServiceId)
                        .toString()
                )

                // The callback is registered before the native call is made. It receives the log
                // tag, the full encoded list and mm.
                TpClientForJNI.INSTANCE.addNativeCallback(SmsGatewayCallback(Ref.ObjectRef<String>().also { it.element = logTag }, Ref.ObjectRef<List<String>>().also { it.element = encodedList }, mm))
                val client = TpClientManager.getInstance().tpClient
                // Issues the native REST call on the shared client with 560 and the built
                // parameter.
                client.nativeRestCall(client.getmPtr(), 560, param)
            }
        }
    }

    /**
     * Replays the recorded send for target numbers that have not been delivered. A number counts
     * as delivered only when its procedure has a deliverResult with result 0. Numbers with no
     * procedure, or in any other state, are collected and passed to the method named by callParams
     * "callType", together with the stored arguments and this same context. Unknown or missing
     * call types do nothing, and any exception is logged and swallowed.
     */
    private fun dispatchCallType(sendContext: MsgSendContext, callback: ChildCallback?) {
        try {
            val senderNumber = sendContext.senderNumber!!
            val failedTargetNumbers = ArrayList<String>()
            run {
                val pns = sendContext.targetNumbers
                if (pns != null) {
                    for (pn in pns) {
                        val procedure = sendContext.procedures.get(pn)
                        if (procedure != null) {
                            var deliver = false
                            try {
                                // Any exception during this check counts the number as not
                                // delivered.
                                deliver = (procedure.deliverResult != null || procedure.timeOutNoResult) &&
                                        procedure.deliverResult!!.result == 0
                            } catch (t: Throwable) {
                                t.printStackTrace()
                                deliver = false
                            }
                            if (!deliver) {
                                failedTargetNumbers.add(pn)
                            }
                        } else {
                            failedTargetNumbers.add(pn)
                        }
                    }
                }
            }
            // The existing context is passed on, so the send method attaches callback to it and
            // keeps its procedures map instead of building a new one.
            if (sendContext.callParams.get("callType") != null) {
                when (sendContext.callParams.get("callType")) {
                    "sendTxtMessage" -> {
                        val content = sendContext.callParams.get("content")!!
                        sendTxtMessage(senderNumber, failedTargetNumbers, content, callback, sendContext)
                    }

                    "sendImgMessage" -> {
                        val uri = Uri.parse(sendContext.callParams.get("imgUri"))
                        sendImgMessage(senderNumber, failedTargetNumbers, uri, callback, sendContext)
                    }

                    "sendAudioMessage" -> {
                        val uri = Uri.parse(sendContext.callParams.get("audioUri"))
                        sendAudioMessage(senderNumber, failedTargetNumbers, uri, callback, sendContext)
                    }

                    "sendBusinessCardMessage" -> {
                        val bcd = BusinessCardInfo()
                        // Rebuilt from the JSON that sendBusinessCardMessage stored. The location
                        // branch below does the same with "locDec".
                        bcd.fromJson(JSONObject(sendContext.callParams.get("bcd")))
                        sendBusinessCardMessage(senderNumber, failedTargetNumbers, bcd, callback, sendContext)
                    }

                    "sendVideoMessage" -> {
                        val uri = Uri.parse(sendContext.callParams.get("videoUri"))
                        sendVideoMessage(senderNumber, failedTargetNumbers, uri, callback, sendContext)
                    }

                    "sendLocationMessage" -> {
                        val li = LocationInfo()
                        li.fromJson(JSONObject(sendContext.callParams.get("locDec")))
                        val mapClipUri = Uri.parse(sendContext.callParams.get("mapClipUri"))
                        sendLocationMessage(
                            senderNumber,
                            failedTargetNumbers,
                            li,
                            mapClipUri,
                            callback,
                            sendContext
                        )
                    }

                    else -> {
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Sends text to every target. A given context is reused with the new callback attached;
     * otherwise a new one registers itself in ctxCache with one procedure per normalized number.
     * The call type and content go into callParams so the send can be saved and replayed.
     * querySmsGateway then receives the raw numbers and the sender and passes its outcome to
     * GatewayCheckHandler.
     */
    fun sendTxtMessage(
        sender_number: String,
        targetNumbers: ArrayList<String>,
        content: String,
        callback: ChainedCallback?,
        sendContext: MsgSendContext?
    ) {
        var sendContext = sendContext
        if (sendContext != null) {
            sendContext.attachContext(callback)
        } else {
            sendContext = MsgSendContext(
                sender_number,
                toEncodedList(targetNumbers),
                callback
            )

        }

        val aim = sendContext
        aim.putCallParam("callType", "sendTxtMessage")
        aim.putCallParam("content", content)
        // querySmsGateway normalizes targetNumbers itself, so the raw list is passed here.
        querySmsGateway(targetNumbers, sender_number, GatewayCheckHandler(content, Ref.ObjectRef<MsgSendContext?>().also { it.element = aim }))

    }

    /**
     * Follows the sendTxtMessage flow for an image. The Uri is stored as a string so
     * dispatchCallType can parse it back, and ImageGatewayHandler gets the gateway result together
     * with this context and the sender.
     */
    fun sendImgMessage(
        sender_number: String, targetNumbers: ArrayList<String>,
        imgUri: Uri, callback: ChildCallback?, sendContext: MsgSendContext?
    ) {
        var sendContext = sendContext
        if (sendContext != null) {
            sendContext.attachContext(callback)
        } else {
            sendContext = MsgSendContext(
                sender_number, toEncodedList(targetNumbers),
                callback
            )
        }
        val aim = sendContext
        aim.putCallParam("callType", "sendImgMessage")
        aim.putCallParam("imgUri", imgUri.toString())
        querySmsGateway(
            targetNumbers,
            sender_number,
            ImageGatewayHandler(aim, imgUri, sender_number)
        )
    }

    /**
     * Audio version of the same flow. The Uri is saved under "audioUri", and GatewayListCallback
     * gets the gateway result.
     */
    fun sendAudioMessage(
        sender_number: String, targetNumbers: ArrayList<String>,
        audioUri: Uri, callback: ChildCallback?, sendContext: MsgSendContext?
    ) {
        var sendContext = sendContext
        if (sendContext != null) {
            sendContext.attachContext(callback)
        } else {
            sendContext = MsgSendContext(
                sender_number, toEncodedList(targetNumbers),
                callback
            )
        }
        val aim = sendContext
        aim.putCallParam("callType", "sendAudioMessage")
        aim.putCallParam("audioUri", audioUri.toString())
        querySmsGateway(
            targetNumbers,
            sender_number,
            GatewayListCallback(Ref.ObjectRef<MsgSendContext>().also { it.element = aim }, audioUri, sender_number)
        )
    }

    /**
     * Business card version of the same flow. The card's five fields are saved as a JSON string
     * under "bcd", which BusinessCardInfo.fromJson reads back on replay. GatewayResultHandler2
     * receives the card itself.
     */
    fun sendBusinessCardMessage(
        sender_number: String, targetNumbers: ArrayList<String>,
        businessCardInfo: BusinessCardInfo, callback: ChildCallback?, sendContext: MsgSendContext?
    ) {
        var sendContext = sendContext
        if (sendContext != null) {
            sendContext.attachContext(callback)
        } else {
            sendContext = MsgSendContext(
                sender_number, toEncodedList(targetNumbers),
                callback
            )
        }
        val aim = sendContext
        aim.putCallParam("callType", "sendBusinessCardMessage")
        // put drops null fields, so they come back as "" when read.
        val j = JSONObject()
        j.put("name", businessCardInfo.name)
        j.put("number", businessCardInfo.number)
        j.put("address", businessCardInfo.address)
        j.put("company", businessCardInfo.company)
        j.put("email", businessCardInfo.email)
        aim.putCallParam("bcd", j.toString())
        querySmsGateway(
            targetNumbers,
            sender_number,
            GatewayResultHandler2(businessCardInfo, Ref.ObjectRef<MsgSendContext>().also { it.element = aim })
        )
    }

    /**
     * Video version of the same flow. The Uri is saved under "videoUri", and GatewayResultHandler
     * gets the gateway result.
     */
    fun sendVideoMessage(
        sender_number: String, targetNumbers: ArrayList<String>,
        videoUri: Uri, callback: ChildCallback?, sendContext: MsgSendContext?
    ) {
        var sendContext = sendContext
        if (sendContext != null) {
            sendContext.attachContext(callback)
        } else {
            sendContext = MsgSendContext(
                sender_number, toEncodedList(targetNumbers),
                callback
            )

        }
        val aim = sendContext
        aim.putCallParam("callType", "sendVideoMessage")
        aim.putCallParam("videoUri", videoUri.toString())
        querySmsGateway(
            targetNumbers,
            sender_number,
            GatewayResultHandler(Ref.ObjectRef<MsgSendContext>().also { it.element = aim }, videoUri, sender_number)
        )

    }

    /**
     * Location version of the same flow. It stores the location as JSON under "locDec" and the map
     * clip Uri under "mapClipUri", both of which dispatchCallType reads back, and passes
     * everything to LocationUploadHandler.
     */
    fun sendLocationMessage(
        sender_number: String, targetNumbers: ArrayList<String>,
        locationInfo: LocationInfo, mapClipUri: Uri,
        callback: ChildCallback?, sendContext: MsgSendContext?
    ) {
        var sendContext = sendContext
        if (sendContext != null) {
            sendContext.attachContext(callback)
        } else {
            sendContext = MsgSendContext(
                sender_number, toEncodedList(targetNumbers),
                callback
            )
        }
        val aim = sendContext
        aim.putCallParam("callType", "sendLocationMessage")
        val j = JSONObject()
        // These keys must match LocationInfo.fromJson, including the "longtitude" spelling.
        j.put("latitude", locationInfo.latitude)
        j.put("longtitude", locationInfo.longitude)
        j.put("latitudeDelta", locationInfo.latitudeDelta)
        j.put("longtitudeDelta", locationInfo.longitudeDelta)
        j.put("locationName", locationInfo.locationName)
        j.put("thoroughfare", locationInfo.thoroughfare)
        j.put("zoomLevel", locationInfo.zoomLevel)
        aim.putCallParam("locDec", j.toString())
        aim.putCallParam("mapClipUri", mapClipUri.toString())
        querySmsGateway(
            targetNumbers,
            sender_number,
            LocationUploadHandler(Ref.ObjectRef<MsgSendContext>().also { it.element = aim }, locationInfo, mapClipUri, sender_number)
        )
    }

    /**
     * On first call, creates a directory named after TAG under the app's files directory. A check,
     * a lock on this object and a second check mean only one caller creates it, and later calls
     * return the stored File.
     */
    fun getCacheDirectory(): File {
        if (cacheDir == null) {
            synchronized(this) {
                if (cacheDir == null) {
                    val context: Context = BaseApplication.instance!!
                    cacheDir = File(context.getFilesDir(), TAG)
                    if ((!cacheDir!!.exists())) {
                        cacheDir!!.mkdirs()
                    }
                }
            }
        }
        return cacheDir!!
    }

    /**
     * Registers DeliverAckCallback2 with the message, the log tag and the confirm callback before
     * handing the message to TpClientManager, so the callback is registered before the message
     * leaves. The long log entry in between records the server, the ids and the message fields.
     */
    private fun doSendMessage(
        logTag : String,
        message: DtSmsToPstnMessage,
        confirmCallback: DeliverConfirmCallback,
    ) {

        TpClientForJNI.INSTANCE.addNativeCallback(
            DeliverAckCallback2(Ref.ObjectRef<DtSmsToPstnMessage>().also { it.element = message }, Ref.ObjectRef<String>().also { it.element = logTag }, confirmCallback)
        )
        val tagStr = message.javaClass.name
        TZLog.i(
            logTag,
            java.lang.StringBuilder()
                .append("\nlogin_svr:")
                .append(Connector.currentConnectServerIp())
                .append(':')
                .append(Connector.currentConnectServerPort())
                .append(" \nmsgCls:")
                .append(tagStr)
                .append("\nuserId:")
                .append(AccountHolder.api?.username)
                .append(", messageId:")
                .append(message.msgId)
                .append(" \nsendId:")
                .append(message.senderId)
                .append(", conversationUserId:")
                .append(message.conversationUserId)
                .append(" \nmsgFlag:")
                .append(message.msgFlag)
                .append(", msgType:")
                .append(message.msgType)
                .append("\ncontent:")
                .append(message.content)
                .append(
                    if (message is DtSmsToPstnMessage) {
                        StringBuilder()
                            .append("\nsmsGatewayPids:")
                            .append(message.smsGatewayPids)
                            .append("\ntargetPhoneNumberList:")
                            .append(message.targetPhoneNumberList)
                            .append("\nsmsFlag:")
                            .append(message.smsFlag)
                            .append(",smsType:")
                            .append(message.smsType)
                            .append(",mmsToken:")
                            .append(message.mmsToken)
                            .append("\nsmsContent:")
                            .append(message.smsContent)
                            .append("\nmmsContent:")
                            .append(message.mmsContent)
                            .toString()
                    } else {
                        ""
                    }
                )
                .append(" \nDTMessage:")
                .append(message.toJson())
                .toString()
        )
        TpClientManager.getInstance().sendMessage(message)
    }
}
