package subscribe

import app.billing.PlayOrderManager
import billing.BillingException
import me.syvovik.app.im.log.TZLog

/**
 * End of an order routine started from a purchase screen. The screen itself is driven by the
 * routine's listener, so only a failed routine is logged here.
 */
object PurchaseFailureHandler : (PlayOrderManager, Boolean, BillingException?) -> Unit {
    override fun invoke(flow: PlayOrderManager, success: Boolean, error: BillingException?) {
        if (!success) {
            TZLog.i(flow.logTag, "order routine failed " + error?.toJson())
        }
    }
}
