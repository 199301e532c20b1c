package app.billing

import billing.BillingException
import com.android.billingclient.api.PurchaseHistoryRecord
import executors.AppExecutors
import java.util.concurrent.Executors

/**
 * Adapts a history result to a callback that also receives the BillingContext. A null callback
 * drops the result, but only after the executors are set up.
 */
class PurchaseHistoryForwarder(
    val callback: ((BillingContext, List<PurchaseHistoryRecord>?, BillingException?) -> Unit)?,
    val billingManager: BillingContext
) : (List<PurchaseHistoryRecord>?, BillingException?) -> Unit {

    override fun invoke(records: List<PurchaseHistoryRecord>?, error: BillingException?) {
        // make sure the shared executors exist before the result is handed on
        if (AppExecutors.instance == null) {
            val service = Executors.newSingleThreadExecutor()
            AppExecutors.instance = AppExecutors(
                service,
                Executors.newFixedThreadPool(3),
                AppExecutors.MainThreadExecutor()
            )
        }
        AppExecutors.instance!!
        callback?.invoke(billingManager, records, error)
    }
}
