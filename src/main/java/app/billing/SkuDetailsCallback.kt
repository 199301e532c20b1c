/*
 * Logs a SKU details query result and forwards the details list to the optional callback, adding a
 * BillingException that carries the result and the list when the list is null or empty.
 */
package app.billing

import app.chat.util.AccountConfig
import common.describe as toLogString
import com.android.billingclient.api.SkuDetailsResponseListener as SkuDetailsListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import billing.BillingException
import java.util.ArrayList

class SkuDetailsCallback(private val tag: String, private val callback: ((MutableList<SkuDetails>?, BillingException?) -> Unit)?) : SkuDetailsListener {

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
        AccountConfig.log(tag, buildString { append("#a ").append(result.toLogString()).append(", ").append(list?.let { java.util.Arrays.toString(it.toTypedArray()) }) })
        var exception: BillingException? = null
        // A null list reaches the callback as null, not as an empty list, so callers must handle
        // both.
        if (list.isNullOrEmpty()) {
            exception = BillingException("can't find sku")
            exception.billingResult = result
            exception.extra = list
        }
        callback?.invoke(list, exception)
    }
}
