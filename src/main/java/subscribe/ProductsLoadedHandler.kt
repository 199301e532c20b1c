/*
 * Billing callback that stores the returned purchase history records, possibly null, on the
 * activity. It then calls onSubscriptionReady in a new main-thread coroutine. The billing context
 * and exception arguments are not read.
 */
package subscribe

import com.android.billingclient.api.PurchaseHistoryRecord
import billing.BillingException
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.billing.BillingContext

internal class ProductsLoadedHandler(private val activity: SubscriptionExpiredV2Activity) :
    Function3<BillingContext, List<PurchaseHistoryRecord>?, BillingException?, Unit> {
    override fun invoke(p1: BillingContext, p2: List<PurchaseHistoryRecord>?, p3: BillingException?) {
        activity.purchaseHistory = p2
        MainScope().launch { activity.onSubscriptionReady() }
    }
}
