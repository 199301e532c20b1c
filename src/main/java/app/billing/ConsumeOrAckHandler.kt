/*
 * Serves as the SKU-details callback for a consume or acknowledge. When the details list matches
 * the purchase's SKU count and holds exactly one entry, that entry goes to skuDetailsCallback.
 * Every other outcome reports false with a BillingException to resultCallback.
 */
package app.billing

import billing.BillingException
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import common.logDebug

class ConsumeOrAckHandler(
    val purchase: Purchase,
    val skuDetailsCallback: (SkuDetails) -> Unit,
    val resultCallback: ((Boolean, BillingException?) -> Unit)?,
    val logTag: String,
    val callId: Long
) :
    (BillingContext, List<SkuDetails>?, BillingException?) -> Unit {
    override fun invoke(
        ctx: BillingContext,
        skuDetailsList: List<SkuDetails>?,
        error: BillingException?
    ) {
        if (skuDetailsList != null) {
            // For example, skus [a, b] with two details are refused as multi-SKU, and one SKU with
            // zero details reports a size mismatch. The incoming error is never consulted, only
            // the list.
            if (skuDetailsList.size == purchase.skus.size) {
                // 仅支持单个sku消耗产品
                if (skuDetailsList.size == 1) {
                    skuDetailsCallback.invoke(skuDetailsList.first())
                } else {
                    resultCallback?.invoke(
                        false,
                        BillingException("Currently, we do not support multi-sku consumeOrAcknowledge!!")
                    )
                }
            } else {
                resultCallback?.invoke(
                    false,
                    BillingException("skuDetails and skus size not match !!")
                )
            }
        } else {
            resultCallback?.invoke(false, BillingException("can't find skuDetails"))
        }
        // Logged on every branch, after skuDetailsCallback has returned.
        logDebug(logTag, "#$callId# end")

    }
}
