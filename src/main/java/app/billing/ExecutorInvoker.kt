package app.billing

import billing.BillingException
import executors.ExecutorHolder
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda
import subscribe.SubscriptionListUpdater

/**
 * Adapts a two-argument result callback into a three-argument one, with owner passed first.
 */
class ExecutorInvoker (callback: SubscriptionListUpdater, owner: BillingManager) : Lambda<Unit>(2), Function2<List<BillingManager.PurchaseData>?, BillingException?, Unit> {
    /**
     * Throws ClassCastException at construction if callback is not this function type.
     */
    val callback: ((BillingManager, List<BillingManager.PurchaseData>?, BillingException?) -> Unit)? =
        callback as ((BillingManager, List<BillingManager.PurchaseData>?, BillingException?) -> Unit)?
    val owner: BillingManager = owner

    override fun invoke(list: List<BillingManager.PurchaseData>?, exception: BillingException?) {
        // Create the shared executors on first use.
        if (null == ExecutorHolder.instance) {
            val nThreads = Executors.newSingleThreadExecutor()
            val executor = IconImages.createFixedPool(nThreads, "newSingleThreadExecutor()", 3, "newFixedThreadPool(3)")
            ExecutorHolder.instance = ExecutorHolder(nThreads, executor, ExecutorHolder.Callbacks())
        }

        // With a null callback, only the executor setup happens.
        callback?.invoke(owner ,list, exception)
    }
}
