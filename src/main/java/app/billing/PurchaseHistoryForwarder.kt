package app.billing

import billing.BillingError
import com.android.billingclient.api.PurchaseHistoryRecord
import executors.AppExecutors
import java.util.concurrent.Executors

/**
 * Adapts a history result to a callback that also receives the BillingManager. A null callback
 * drops the result, but only after the executors are set up.
 */
class PurchaseHistoryForwarder(
    val callback: ((BillingManager, List<PurchaseHistoryRecord>?, BillingError?) -> Unit)?,
    val billingManager: BillingManager
) : (List<PurchaseHistoryRecord>?, BillingError?) -> Unit {

    override fun invoke(records: List<PurchaseHistoryRecord>?, error: BillingError?) {
        // make sure the shared executors exist before the result is handed on
        if (AppExecutors.instance == null) {
            val service = Executors.newSingleThreadExecutor()
            AppExecutors.instance = AppExecutors(
                service,
                ThreadPools.newFixedPool(service, "newSingleThreadExecutor()", 3, "newFixedThreadPool(3)"),
                AppExecutors.MainThreadExecutor()
            )
        }
        AppExecutors.instance!!
        callback?.invoke(billingManager, records, error)
    }
}
