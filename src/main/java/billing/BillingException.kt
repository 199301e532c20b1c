/*
 * Carries billing failure details next to a Throwable: call id, billing result, order, purchase,
 * SKU details and an extra object, all set after construction. The find functions search a chain
 * of wrapped billing exceptions for each detail, and toJson writes this instance's details to a
 * JSON string.
 */
package billing

import ai.jaltavan.android.gpbilling.db.Order
import app.chat.util.Analytics
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import json.JsonMapper
import org.json.JSONObject

class BillingException : Throwable {
    var callId: String? = null
    var billingResult: BillingResult? = null
    var order: Order? = null
    var purchase: Purchase? = null
    var skuDetails: SkuDetails? = null

    /**
     * Any object; toJson maps it with JsonMapper under the key "any".
     */
    var extra: Any? = null

    constructor(message: String) : super(message)
    constructor(cause: Throwable?) : super(cause)

    /**
     * Has no message and no cause, so the find functions see only this instance's fields.
     */
    constructor()

    // The find* functions return this exception's own value, otherwise the one of a wrapped BillingException.
    fun findBillingResult(): BillingResult? {
        billingResult?.let {
            return it
        }
        (cause as? BillingException)?.let {
            // The search follows cause only while it is a BillingException, and the first non-null
            // value wins. Example: if the outer result is null and the inner one is set, the inner
            // one is returned.
            return it.findBillingResult()
        }
        return null
    }

    fun findOrder(): Order? {
        order?.let {
            return it
        }
        (cause as? BillingException)?.let {
            return it.findOrder()
        }
        return null
    }

    fun findPurchase(): Purchase? {
        purchase?.let {
            return it
        }
        (cause as? BillingException)?.let {
            return it.findPurchase()
        }
        return null
    }

    fun findSkuDetails(): SkuDetails? {
        skuDetails?.let {
            return it
        }
        (cause as? BillingException)?.let {
            return it.findSkuDetails()
        }
        return null
    }

    fun toJson(): String {
        val json = JSONObject()
        // JSONObject.put with a null value removes the key, so absent fields are left out of the
        // output.
        json.put("message", message)
        // Only this instance's fields are written, not those of wrapped causes.
        json.put("billingResult", billingResult?.let { Analytics.describe(it) })
        json.put("order", order?.toString())
        json.put("purchase", purchase?.originalJson)
        json.put("skuDetails", skuDetails?.originalJson)
        json.put("callId", callId)
        extra?.let {
            try {
                // If mapping fails, the error is printed and "any" is left out, but the rest of
                // the JSON is still returned.
                json.put("any", JsonMapper().toJson(it))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return json.toString()
    }
}
