/*
 * Acts as the callback for a SKU details query. It takes the first returned SkuDetails and
 * launches a coroutine through CoroutineUtils that runs oneTrapBuyBindTask with that SKU, the
 * chosen phone number and the activity.
 */
package subscribe

import app.billing.BillingContext
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import billing.BillingException
import app.chat.util.CoroutineUtils

class BillingResultHandler(
    private val activity: ChangeLinkedNumberActivity,
    private val number: PhoneNumber
) : Function3<BillingContext, List<SkuDetails>?, BillingException?, Unit> {

    override fun invoke(
        billing: BillingContext,
        skuDetailsList: List<SkuDetails>?,
        error: BillingException?
    ) {
        // A null or empty list returns without launching anything, and the error argument is not
        // read.
        val first = skuDetailsList?.firstOrNull() ?: return
        val activity1 = activity
        val number1 = number
        CoroutineUtils.launch(
            CoroutineUtils.scope(),
            null,
            { oneTrapBuyBindTask(first, number1, activity1) },
            3
        )
    }
}
