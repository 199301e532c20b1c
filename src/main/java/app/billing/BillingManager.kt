/*
 * Wraps one Play Billing client. It builds the client with a purchase listener, keeps retrying the
 * connection on the main thread while the client is not ready, and sends every operation through
 * the same gate. Each public operation wraps its caller's callback, then either runs its task at
 * once when the client is ready or queues it under the pendingTasks lock and asks for a reconnect.
 * onBillingSetupFinished cancels the retry and runs the queued tasks in insertion order. Purchase
 * results arrive through purchaseListener, which finds waiting callbacks in
 * pendingPurchaseCallbacks by an account-and-profile key and removes each one as it fires.
 */
package app.billing

import android.app.Activity
import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import common.describe
import common.logDebug
import common.logError
import executors.AppExecutors as BillingClientHolder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class BillingContext {
    /**
     * Each stored callback is removed before it is invoked, so it fires at most once.
     */
    val purchaseListener =
        PurchasesUpdatedListener { billingResult, p1 ->
            val localLogTag = "$logTag.onPurchasesUpdated"
            // The timestamp tags the begin and end log lines of one delivery, so deliveries that
            // overlap can be told apart.
            val id = System.currentTimeMillis()
            synchronized(pendingPurchaseCallbacks) {
                logDebug(
                    localLogTag,
                    "#$id# bgn: ${billingResult.describe()} p1.size:${p1?.size} innerPurchasesCallBackCache.size:${pendingPurchaseCallbacks.size}"
                )
            }
            // With no purchases to match, every waiting callback is drained with a null purchase.
            // The error is null for an OK code and otherwise a BillingException built from the
            // result. For example, a non-OK code with a null list gives each waiter (null,
            // exception with extra = null).
            if (p1 == null || p1.isEmpty()) {
                logDebug(localLogTag, "#$id# clean cache")
                // 操作了pendingPurchaseCallbacks, 故加锁
                synchronized(pendingPurchaseCallbacks) {
                    // Each pass takes the first remaining key. Because remove happens before
                    // invoke, a callback that throws is only logged, and the map still shrinks
                    // until it is empty. All callbacks run while this lock is held.
                    while (pendingPurchaseCallbacks.isNotEmpty()) {
                        run {
                            try {
                                pendingPurchaseCallbacks.keys.firstOrNull()?.let { key ->
                                    pendingPurchaseCallbacks.remove(key)?.let { callback ->
                                        callback.invoke(
                                            null,
                                            if (billingResult.responseCode == BillingResponseCode.OK) {
                                                null
                                            } else {
                                                // Handle any other error codes.
                                                BillingException(billingResult.describe())
                                                    .apply {
                                                        this.extra = p1
                                                        this.billingResult = billingResult
                                                    }
                                            }
                                        )
                                    }
                                }
                            } catch (e: Throwable) {
                                logError(localLogTag, e)
                            }
                        }
                    }
                }
            } else {
                // Each purchase is matched by the key accountId_profileId, with a missing part
                // left empty: account "a1" and no profile give "a1_". Without accountIdentifiers
                // the lookup uses a null key, and a key with no entry fires nothing.
                for (purchase in p1) {
                    logDebug(localLogTag, "#$id# $purchase")
                    synchronized(pendingPurchaseCallbacks) {
                        // 取出回调触发
                        pendingPurchaseCallbacks.remove(
                            purchase.accountIdentifiers?.let { accountIdentifiers ->
                                val key = "${accountIdentifiers.obfuscatedAccountId ?: ""}_${accountIdentifiers.obfuscatedProfileId ?: ""}"
                                key
                            }
                        )?.invoke(
                            purchase,
                            if (billingResult.responseCode == BillingResponseCode.OK) {
                                null
                            } else {
                                // Handle any other error codes.
                                BillingException(billingResult.describe())
                                    .apply {
                                        // On a non-OK code the matched purchase is attached both
                                        // as extra and as purchase.
                                        this.extra = purchase
                                        this.billingResult = billingResult
                                        this.purchase = purchase
                                    }
                            }
                        )
                    }
                }
            }
            logDebug(localLogTag, "#$id# end ")
        }

    var billingStateListener: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(p0: BillingResult) {
            // connect(true) always ends with the retry removed. If the client is not ready, it
            // reposts the retry and the autoConnect branch then removes it; if the client is
            // ready, only the removal runs. The queued tasks then run whatever response code p0
            // holds.
            connect(true)
            synchronized(pendingTasks) {
                // The queue is copied and cleared before any task runs, so a task that queues work
                // again adds to the emptied list and not to the loop. synchronizedList locks on
                // the list itself, so synchronized(pendingTasks) also excludes its own methods,
                // and the lock is reentrant for a task on this thread.
                val tmp = mutableListOf<Runnable>()
                tmp.addAll(pendingTasks)
                pendingTasks.clear()
                tmp.forEach {
                    it.run()
                }
            }
        }

        // A lost connection only schedules a fresh retry; queued tasks wait for the next setup.
        override fun onBillingServiceDisconnected() {
            connect(false)
        }
    }

    // 初始化BillingClient
    val billingClient = run {
        // 从 BillingRegistry 获取 Context
        val context = BillingRegistry.application!!.applicationContext
        // BillingRegistry.application must be set before a BillingContext is created, since it is
        // read with !!.
        BillingClient.newBuilder(context)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
    }

    // 是否已经连接上GP后台
    val isReady get() = billingClient.isReady

    /**
     * One shared instance, so removeCallbacks in connect can find and drop a retry posted earlier.
     */
    private val retryConnectRunnable = TaskRunnable(this, 0)

    /**
     * While not ready, connect(false) replaces any queued retry with a new post, so at most one
     * retry waits on the main handler; when ready it does nothing.
     */
    fun connect(autoConnect: Boolean) {
        if (!isReady) {
            // 停止旧的重连任务
            BillingClientHolder.instance.mainThread.handler.removeCallbacks(retryConnectRunnable)
            // 添加新的重连任务
            BillingClientHolder.instance.mainThread.handler.post(retryConnectRunnable)
        }
        // 已连接时取消重连任务
        if (autoConnect) {
            BillingClientHolder.instance.mainThread.handler.removeCallbacks(retryConnectRunnable)
        }
    }

    // 处理BillingClient.startConnection尚未连接完成
    private val pendingTasks: MutableList<Runnable> =
        Collections.synchronizedList(LinkedList())

    // 待支付的订单回调缓存
    val pendingPurchaseCallbacks =
        Collections.synchronizedMap(HashMap<String, (Purchase?, BillingException?) -> Unit>())

    /**
     * Only cleared in this class, by endConnection.
     */
    val objectCache = Collections.synchronizedMap(HashMap<String, Any>())

    var logTag = "GPBC.GPCtx"

    init {
        // Properties and init blocks run in source order, so this block must stay below
        // retryConnectRunnable, which connect posts.
        connect(false)
    }

    fun consumePurchase(
        purchase: Purchase,
        skuDetails: SkuDetails,
        callback: ((BillingContext, Boolean, BillingException?) -> Unit)? = null
    ) {
        // The caller's callback is wrapped so it receives this context first, after
        // BillingClientHolder.instance is touched. When ready, the task runs on the calling
        // thread. Otherwise isReady is read again under the pendingTasks lock, because setup may
        // have finished and drained the queue in between, and a task added after that drain would
        // wait for the next setup.
        SwitchTask(0, this, purchase, skuDetails, Ref.ObjectRef<(Boolean, BillingException?) -> Unit>().also { it.element = {
            success,
                error ->
            // 确保线程池单例已初始化
            BillingClientHolder.instance
            callback?.invoke(this, success, error)
        } }).apply {
            if (isReady) {
                run()
            } else {
                // 操作了pendingTasks, 故加锁
                synchronized(pendingTasks) {
                    //再次判断准备状态
                    if (!isReady) {
                        // Queue first, then connect(false), so a retry is pending to bring the
                        // client up.
                        pendingTasks.add(this)
                        connect(false)
                    } else {
                        run()
                    }
                }
            }
        }
    }

    fun launchPurchaseFlow(
        activity: Activity,
        skuDetails: SkuDetails,
        obfuscatedAccountId: String?,
        listenerHash: Int?,
        callback: ((BillingContext, Purchase?, BillingException?) -> Unit)? = null
    ) {
        // Same ready-or-queue gate as consumePurchase; the activity and listenerHash go to the
        // task with the wrapped callback.
        PurchaseRunnable(this, skuDetails, obfuscatedAccountId, listenerHash, Ref.ObjectRef<(Purchase?, BillingException?) -> Unit>().also { it.element = { purchase, error ->
            // 确保线程池单例已初始化
            BillingClientHolder.instance
            callback?.invoke(this, purchase, error)
        } }, activity).apply {
            if (isReady) {
                run()
            } else {
                // 操作了pendingTasks, 故加锁
                synchronized(pendingTasks) {
                    //再次判断准备状态
                    if (!isReady) {
                        pendingTasks.add(this)
                        connect(false)
                    } else {
                        run()
                    }
                }
            }
        }
    }

    fun querySubscriptions(
        callback: ((BillingContext, List<PurchaseHistoryRecord>?, BillingException?) -> Unit)? = null

    ) {
        // The type is fixed to "subs", and the callback is wrapped by PurchaseHistoryForwarder
        // rather than by an inline lambda.
        PurchaseQueryRunnable(
            this,
            "subs",
            Ref.ObjectRef<(List<PurchaseHistoryRecord>?, BillingException?) -> Unit>().also { it.element = PurchaseHistoryForwarder(callback, this) },
            0
        ).apply {
            if (isReady) {
                run()
            } else {
                // 操作了pendingTasks, 故加锁
                synchronized(pendingTasks) {
                    //再次判断准备状态
                    if (!isReady) {
                        pendingTasks.add(this)
                        connect(false)
                    } else {
                        run()
                    }
                }
            }
        }
    }

    fun queryPurchases(
        type: String,
        callback: ((BillingContext, List<Purchase>?, BillingException?) -> Unit)? = null
    ) {
        PurchaseQueryRunnable(this, type, Ref.ObjectRef<(List<Purchase>?, BillingException?) -> Unit>().also { it.element = { purchases, error ->
            // 确保线程池单例已初始化
            BillingClientHolder.instance
            callback?.invoke(this, purchases, error)
        } }, 1).apply {
            if (isReady) {
                run()
            } else {
                // 操作了pendingTasks, 故加锁
                synchronized(pendingTasks) {
                    //再次判断准备状态
                    if (!isReady) {
                        pendingTasks.add(this)
                        connect(false)
                    } else {
                        run()
                    }
                }
            }
        }
    }

    fun querySkuDetails(
        productIds: List<String>,
        skuType: String?,
        callback: ((BillingContext, List<SkuDetails>?, BillingException?) -> Unit)? = null
    ) {
        // skuType may be null and is handed to the task as is.
        DeferredTask(this, skuType, productIds, Ref.ObjectRef<(List<SkuDetails>?, BillingException?) -> Unit>().also { it.element = { skuDetailsList, error ->
            // 确保线程池单例已初始化
            BillingClientHolder.instance
            callback?.invoke(this, skuDetailsList, error)
        } }).apply {
            if (isReady) {
                run()
            } else {
                // 操作了pendingTasks, 故加锁
                synchronized(pendingTasks) {
                    //再次判断准备状态
                    if (!isReady) {
                        pendingTasks.add(this)
                        connect(false)
                    } else {
                        run()
                    }
                }
            }
        }
    }

    fun endConnection() {
        try {
            // If endConnection throws, the catch logs it and neither cache is cleared. Queued
            // tasks are dropped without running, so their callbacks never fire;
            // pendingPurchaseCallbacks is left untouched.
            billingClient.endConnection()
            objectCache.clear()
            synchronized(pendingTasks) {
                pendingTasks.clear()
            }
        } catch (e: Throwable) {
            logError(logTag, e)
        }
    }

    companion object {
        /**
         * 过滤GP返回的账单，如果true则放入集合
         */
        fun filterPurchasesByAccount(purchaseList: List<Purchase>): ArrayList<Purchase> {
            val result = ArrayList<Purchase>()
            // Kotlin == compares nullable values, so a purchase without an account id is kept when
            // no listener is registered or getApiKey() returns null.
            purchaseList.forEach { purchase ->
                if (purchase.accountIdentifiers?.obfuscatedAccountId == BillingRegistry.productDetailsListener?.getApiKey()) {
                    result.add(purchase)
                }
            }
            return result
        }
    }

    class PurchaseData(var purchase: Purchase, var skuDetailsList: MutableList<SkuDetails>) {
        var error: BillingException? = null
    }
}
