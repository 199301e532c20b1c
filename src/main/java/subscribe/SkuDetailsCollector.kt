/*
 * Serves as a SKU-query callback that caches each returned SkuDetails, appends it to the
 * caller-supplied list, ends the billing connection and logs the list size.
 */
package subscribe

import app.billing.BillingContext
import com.android.billingclient.api.SkuDetails
import billing.BillingException
import me.syvovik.app.im.log.TZLog

class SkuDetailsCollector(
    val onComplete: (List<SkuDetails>) -> Unit,
    val results: MutableList<SkuDetails>)
    : (BillingContext, List<SkuDetails>?, BillingException?) -> Unit {

    override fun invoke(
        billingContext: BillingContext,
        skuDetails: List<SkuDetails>?,
        exception: BillingException?
    ) {
        skuDetails?.forEach {
            SubscribeService.cacheSkuDetails(it)
            results.add(it)
        }

        billingContext.endConnection()

        TZLog.i("SubscribeService", "getSkuDetails finalResult:" + results.size)

        // results is the constructor's list, so anything already in it before this call is passed
        // along too.
        onComplete.invoke(results)
    }
}
