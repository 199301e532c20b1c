/*
 * Forwards a purchase-completion result to an optional inner callback, first creating the shared
 * AppExecutors instance if none exists yet.
 */
package app.billing

import billing.BillingException
import executors.AppExecutors
import java.util.concurrent.Executors

class PurchaseCallbackWrapper(
    val callbackRef: Function3<PlayOrderManager, Boolean, BillingException?, Unit>?
) : Function3<PlayOrderManager, Boolean, BillingException?, Unit> {
    override fun invoke(billingFlow: PlayOrderManager, success: Boolean, error: BillingException?) {
        // Creates the shared executors on first use
        if (AppExecutors.instance == null) {
            // The instance is built from a single-thread executor, a fixed pool of three threads
            // and a main-thread executor.
            AppExecutors.instance = AppExecutors(
                Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                AppExecutors.MainThreadExecutor()
            )
        }
        AppExecutors.instance!!
        // If the inner callback is null, the result goes nowhere, although the executors are still
        // created.
        callbackRef?.invoke(billingFlow, success, error)
    }
}
