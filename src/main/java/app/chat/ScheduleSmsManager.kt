/*
 * Keeps an in-memory copy of the scheduled SMS list and wraps the server's list, save, update and
 * delete calls as suspend functions. getScheduleSmsListAndNotify returns the cached list while the
 * user's delayMsgVersion is not above cachedVersion. Otherwise one caller claims the
 * qryDelayMsgResult_ing key in RtProperties and fetches on an IO coroutine, while callers that
 * arrive meanwhile add their callbacks to the qryDelayMsgResult_callbacks list. When the fetch
 * ends, the waiting callbacks get the same list and error, and both keys are cleared under
 * delayListLock. updateList sends one update per item in turn and then forces a list refresh.
 */
package app.chat

import me.syvovik.im.core.edgehttp.DtRequestParams
import org.greenrobot.eventbus.EventBus
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackThirtyFirst
import app.api.EdgeHttpResumeCallback1
import app.api.EdgeHttpResumeCallback3
import app.api.EdgeHttpResumeCallback5
import app.hub.AccountHolder
import com.tz.android.businessline.core.model.response.SmsDelayItem
import event.DelaySmsEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess

/**
 *  定时短信管理器
 *
 *  【功能】
 *  - 管理定时短信的列表加载（带缓存 + 版本控制）
 *  - 支持新增、更新、删除三种操作
 *  - 通过 Rt 属性保证列表请求串行化
 *
 *  【核心设计】
 *  1. 版本号缓存（cachedVersion）：用户信息中的版本号变大时重新拉取
 *  2. 串行化（qryDelayMsgResult_ing）：防止并发请求，后续请求的回调排队等待前序完成
 */
object ScheduleSmsManager {

    /** 本地缓存的定时短信列表（内存缓存） */
    var cachedList: List<SmsDelayItem>? = null

    /** 缓存的版本号（初始 -1 表示未初始化） */
    var cachedVersion = -1

    /** Guards the in-progress key together with the waiting callbacks. */
    private val delayListLock = Any()

    /**
     * 获取定时短信列表（带缓存 + 版本控制 + 请求串行化）。
     *
     * @param callback 列表加载结果回调
     *                 - 第一个参数: 当前缓存的列表
     *                 - 第二个参数: 异常，null 表示成功
     * @param refresh 是否强制刷新（忽略缓存）
     * @param notify 加载成功后是否发送 DelaySmsEvent
     */
    fun getScheduleSmsListAndNotify(
        callback: ((List<SmsDelayItem>?, Throwable?) -> Unit)?,
        refresh: Boolean,
        notify: Boolean
    ) {
        // 如果不需要刷新且缓存有效（版本号未过期），直接返回缓存
        if (
            !refresh &&
            cachedList != null &&
            (AccountHolder.currentUser?.delayMsgVersion ?: 0) <= cachedVersion
        ) {
            // Example: with cachedVersion 3, a user version of 3 or lower is a cache hit, and a
            // version of 4 goes on to fetch; a missing user counts as version 0.
            callback?.invoke(cachedList, null)
            return
        }

        // 记录本次请求的版本号
        val version = AccountHolder.currentUser?.delayMsgVersion ?: 0

        // 尝试设置串行化锁，如果已有请求在进行则排队
        val setIfNotExist = RtProperties.setIfNotExist("qryDelayMsgResult_ing", true)
        // True only for the caller that created the key, so at most one fetch runs while the key
        // exists.
        if (setIfNotExist) {
            // 在 IO 协程中执行网络请求
            CoroutineScope(Dispatchers.IO).launch {
                var lateError: Throwable? = null
                try {
                    // The coroutine waits here until the callback object built on the continuation
                    // c resumes it with the response.
                    val response = suspendCancellableCoroutine<DtBaseModel<List<SmsDelayItem>>?> { c ->
                        DtHttpUtil.edgeGet(
                            "/bussiness/sms/delay/list",
                            ApiService2.buildSuffix,
                            ClientRequestParams(),
                            true,
                            object : EdgeHttpResumeCallback1<DtBaseModel<List<SmsDelayItem>>>(c) {}
                        )
                    }
                    // Success needs both a successful status and non-null data; anything else
                    // leaves cachedList as it was.
                    val body = response?.data
                    if (isSuccess(response) && body != null) {
                        // 更新本地缓存
                        cachedList = body
                        // The version is the one read before the request, so a version bump during
                        // the fetch makes the next call fetch again.
                        cachedVersion = version
                        // 同步到 ChatHelper
                        ChatHelper.updateDelayMessageResults(body)
                        callback?.invoke(cachedList, null)
                        // The list is removed under delayListLock so that a waiter either lands in
                        // this list or, arriving later, starts a fresh list that is picked up at
                        // the end.
                        val rmv = synchronized(delayListLock) { RtProperties.rmv("qryDelayMsgResult_callbacks") }
                        val cbst = rmv as? MutableList<(List<SmsDelayItem>?, Throwable?) -> Unit>
                        if (cbst != null) {
                            // Locks the same list object that waiters lock when they add to it.
                            synchronized(cbst) {
                                for (cb in cbst) {
                                    cb.invoke(cachedList, null)
                                }
                            }
                        }
                        // 如果需要通知，发出 DelaySmsEvent
                        if (notify) {
                            EventBus.getDefault().post(DelaySmsEvent())
                        }
                    } else {
                        // Kept so that callbacks queued after this point get the same kind of
                        // failure from the final drain.
                        lateError = Throwable("Network Error")
                        // On failure, callers still get the old cachedList, which may be null,
                        // together with the error.
                        callback?.invoke(cachedList, Throwable("Network Error"))
                        val rmv2 = synchronized(delayListLock) { RtProperties.rmv("qryDelayMsgResult_callbacks") }
                        val cbst2 = rmv2 as? MutableList<(List<SmsDelayItem>?, Throwable?) -> Unit>
                        if (cbst2 != null) {
                            synchronized(cbst2) {
                                for (cb2 in cbst2) {
                                    cb2.invoke(
                                        cachedList,
                                        Throwable("Network Error")
                                    )
                                }
                            }
                        }
                    }
                } catch (th: Throwable) {
                    // The caller's own callback and the queued callbacks receive the exception here.
                    th.printStackTrace()
                    lateError = th
                    callback?.invoke(cachedList, th)
                    val rmv3 = synchronized(delayListLock) { RtProperties.rmv("qryDelayMsgResult_callbacks") }
                    val cbst3 = rmv3 as? MutableList<(List<SmsDelayItem>?, Throwable?) -> Unit>
                    if (cbst3 != null) {
                        synchronized(cbst3) {
                            for (cb3 in cbst3) {
                                cb3.invoke(cachedList, th)
                            }
                        }
                    }
                }
                // 请求完成后删除串行化锁，允许下一个请求执行
                val late = synchronized(delayListLock) {
                    RtProperties.rmv("qryDelayMsgResult_ing")
                    RtProperties.rmv("qryDelayMsgResult_callbacks")
                } as? MutableList<(List<SmsDelayItem>?, Throwable?) -> Unit>
                // On success lateError is still null, so these late waiters see a plain success
                // with the new list.
                late?.forEach { it.invoke(cachedList, lateError) }
            }
            return
        }

        // 请求已在进行中，等待它完成后再执行当前回调
        val queued = synchronized(delayListLock) {
            // Queue only while the request is still running; it takes the list under this lock.
            val running = RtProperties.get("qryDelayMsgResult_ing") != null
            // If the callbacks key is absent, setIfNotExist stores a new one-element list holding
            // this callback; only when a list already exists is the callback appended to it.
            if (
                running &&
                callback != null &&
                !RtProperties.setIfNotExist("qryDelayMsgResult_callbacks", arrayListOf(callback))
            ) {
                val rmv = RtProperties.get("qryDelayMsgResult_callbacks")
                val cbst = rmv as? MutableList<(List<SmsDelayItem>?, Throwable?) -> Unit>
                if (cbst != null) {
                    synchronized(cbst) {
                        // 将回调添加到等待列表
                        cbst.add(callback)
                    }
                }
            }
            // Returning the running flag tells the caller whether its callback now belongs to the
            // current fetch.
            running
        }
        // Retrying either hits the fresh cache or claims the request key and starts a new fetch; a
        // null callback is simply dropped.
        if (!queued && callback != null) {
            // The request ended before the callback was queued, so go through the call again.
            getScheduleSmsListAndNotify(callback, refresh, notify)
        }
    }

    /**
     * 批量更新定时短信列表。
     *
     * 【特点】
     * - 依次调用 API 修改列表中的多个短信
     * - 等待所有请求完成后刷新本地列表
     *
     * @param list 要更新的短信列表
     * @param delayTimeMillis 新的延迟发送时间
     * @param callback 完成回调
     */
    fun updateList(
        list: List<SmsDelayItem>,
        delayTimeMillis: Long,
        callback: ((List<SmsDelayItem>, Boolean) -> Unit)?
    ) {
        // Each entry holds the response in slot 0, which starts as null and means "not answered
        // yet", and the item in the last slot.
        var responses = ArrayList<Array<Any?>>(list.size)
        var itemsToUpdate2 = list
        for (smsDelayItem in itemsToUpdate2) {
            responses.add(arrayOf(null as? DtBaseModel<*>, smsDelayItem))
        }
        var responses2 = responses
        var callback2 = callback

        // 检查是否所有请求都完成了
        var updateActionWhenFinished: () -> Unit = {
            val hasFailed = Ref.BooleanRef()
            var allComplete = true
            for (os in responses2) {
                // A null response means this entry has not been answered, so the refresh is held
                // back.
                val response = os[0] as? DtBaseModel<*>
                if (response != null) {
                    // Once one answered entry fails, the flag stays set; the check is skipped for
                    // the remaining entries.
                    if (!hasFailed.element && !isSuccess(response)) {
                        // 如果任何一个请求失败，标记为 true
                        hasFailed.element = true
                    }
                } else {
                    // Example: with three items, the check runs after each update, and only after
                    // the third does every slot hold a response.
                    allComplete = false
                }
            }
            if (allComplete) {
                // 所有请求完成，刷新本地列表
                getScheduleSmsListAndNotify(
                    SmsDelayLambda(itemsToUpdate2, callback2, hasFailed),
                    true,
                    false
                )
            }
        }

        // 在 IO 协程中依次更新
        CoroutineScope(Dispatchers.IO).launch {
            // The updates go out one after another in a single coroutine, each awaited before the
            // next starts.
            for (item4 in responses2) {
                // The item sits in the last slot of the pair built above.
                val item = item4.last() as? SmsDelayItem
                if (item != null) {
                    // 调用 API 更新短信的延迟时间
                    item4[0] = updateSchedule(
                        item.sendPhoneNum.toString(),
                        item.receivePhoneNum.toString(),
                        delayTimeMillis.toString(),
                        item.msg.toString(),
                        item.id.toString()
                    )
                }
                // 请求完成后检查所有请求是否都完成了
                updateActionWhenFinished.invoke()
            }
        }
    }

    /**
     * 删除指定 ID 的定时短信。
     */
    suspend fun deleteSchedule(id: String?): DtBaseModel<String>? {
        val newParams = DtRequestParams()
        // A null id is sent as the text "null".
        newParams.add("id", id.toString())
        return suspendCancellableCoroutine { c ->
            DtHttpUtil.edgeGet(
                "/bussiness/sms/delay/del",
                ApiService2.buildSuffix,
                newParams,
                true,
                DtHttpResumeCallBackThirtyFirst(c)
            )
        }
    }

    /**
     * 保存定时短信到服务端（新增）。
     *
     * @param sendPhoneNum 发送者手机号
     * @param receivePhoneNum 接收者手机号
     * @param delayTimeMillis 延迟发送时间
     * @param msg 消息内容
     * @param taskId 任务 ID
     * @return 包含 SmsDelayItem 的响应
     */
    suspend fun saveSchedule(
        sendPhoneNum: String?,
        receivePhoneNum: String?,
        delayTimeMillis: String?,
        msg: String?,
        taskId: String?
    ): DtBaseModel<SmsDelayItem>? {
        val newParams = DtRequestParams()
        newParams.add("sendPhoneNum", sendPhoneNum.toString())
        newParams.add("receivePhoneNum", receivePhoneNum.toString())
        newParams.add("delayTime", delayTimeMillis.toString())
        // Unlike the other fields, msg is passed as it is, without toString, so a null message is
        // handed to add as null.
        newParams.add("msg", msg)
        newParams.add("taskId", taskId.toString())
        // Uses edgeRequest with the save path, where the list and delete calls use edgeGet.
        return suspendCancellableCoroutine { c ->
            DtHttpUtil.edgeRequest(
                "/bussiness/sms/delay/save",
                ApiService2.buildSuffix,
                newParams,
                true,
                object : EdgeHttpResumeCallback3<DtBaseModel<SmsDelayItem>>(c) {}
            )
        }
    }

    /**
     * 更新定时短信信息（发送者、接收者、延迟时间、消息内容）。
     *
     * 【特点】
     * - 按 ID 提交全部字段
     */
    suspend fun updateSchedule(
        sendPhoneNum: String?,
        receivePhoneNum: String?,
        delayTimeMillis: String?,
        msg: String?,
        id: String?
    ): DtBaseModel<String>? {
        // All five fields are sent as text, so a null field goes out as "null".
        val newParams = DtRequestParams()
        newParams.add("sendPhoneNum", sendPhoneNum.toString())
        newParams.add("receivePhoneNum", receivePhoneNum.toString())
        newParams.add("delayTime", delayTimeMillis.toString())
        newParams.add("msg", msg.toString())
        newParams.add("id", id.toString())
        return suspendCancellableCoroutine { c ->
            DtHttpUtil.edgeRequest(
                "/bussiness/sms/delay/update",
                ApiService2.buildSuffix,
                newParams,
                true,
                EdgeHttpResumeCallback5(c)
            )
        }
    }
}
