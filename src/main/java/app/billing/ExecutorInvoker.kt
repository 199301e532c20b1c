/*
 * Adapts a two-argument purchase-list callback into a call on a three-argument callback that also
 * receives the owning BillingContext, first making sure the shared executor set exists.
 */
package app.billing

import billing.BillingException
import executors.AppExecutors as ExecutorHolder
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda
import subscribe.SubscriptionListUpdater

class ExecutorInvoker (callback: SubscriptionListUpdater, owner: BillingContext) : Lambda<Unit>(2), Function2<List<BillingContext.PurchaseData>?, BillingException?, Unit> {
    val callback: ((BillingContext, List<BillingContext.PurchaseData>?, BillingException?) -> Unit)? =
        callback as ((BillingContext, List<BillingContext.PurchaseData>?, BillingException?) -> Unit)?
    val owner: BillingContext = owner

    override fun invoke(list: List<BillingContext.PurchaseData>?, exception: BillingException?) {
        // Create the shared executors on first use.
        if (null == ExecutorHolder.instance) {
            val nThreads = Executors.newSingleThreadExecutor()
            val executor = Executors.newFixedThreadPool(3)
            ExecutorHolder.instance = ExecutorHolder(nThreads, executor, ExecutorHolder.MainThreadExecutor())
        }

        // owner is passed first, then the list and exception unchanged, even when both are null.
        callback?.invoke(owner ,list, exception)
    }
}
