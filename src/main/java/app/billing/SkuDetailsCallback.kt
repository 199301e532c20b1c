package app.billing

import app.chat.util.AccountConfig
import app.chat.util.toLogString
import billinglistener.SkuDetailsListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import billing.BillingException
import java.util.ArrayList

class SkuDetailsCallback(private val tag: String, private val callback: ((ArrayList<SkuDetails>?, BillingException?) -> Unit)?) : SkuDetailsListener {

    override fun onSkuDetailsResponse(result: BillingResult, list: ArrayList<SkuDetails>?) {
        AccountConfig.log(tag, buildString { append("#a ").append(result.toLogString()).append(", ").append(list?.let { java.util.Arrays.toString(it.toTypedArray()) }) })
        var exception: BillingException? = null
        // A null or empty list counts as a failure; the callback still gets the list, with an
        // exception carrying the billing result.
        if (list.isNullOrEmpty()) {
            exception = BillingException("can't find sku")
            exception.billingResult = result
            exception.order = list
        }
        callback?.invoke(list, exception)
    }
}
