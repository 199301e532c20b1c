/*
 * Receives the outcome of the Play purchase flow for a subscription and, if it completed, records
 * it and asks PlayOrderManager to acknowledge it. It follows the same shape as
 * InAppConsumeHandler. A null purchase, or a state other than PURCHASED, goes to onPurchase and
 * then the callback as a BillingException. Success updates the stored order to PURCHASED and
 * passes the order, listener and callback on to acknowledgePurchase.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import billing.BillingException
import kotlin.jvm.internal.Ref
import app.chat.util.AccountConfig as Logger

class SubsPurchaseStep2Handler(
    val billingFlow: PlayOrderManager,
    val skuDetail: SkuDetails,
    val callId: String,
    val orderRef: Ref.ObjectRef<Order?>,
    val listenerRef: Ref.ObjectRef<PlayOrderManager.SubsOrderListener>,
    val callbackRef: Ref.ObjectRef<Function3<PlayOrderManager, Boolean, BillingException?, Unit>?>
) : Function3<BillingContext, Purchase?, BillingException?, Unit> {

    override fun invoke(ctx: BillingContext, purchase: Purchase?, e: BillingException?) {

        // PENDING also takes this path, so a subscription still awaiting payment is not
        // acknowledged here.
        if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Logger.log(
                billingFlow.logTag,
                "#$callId# step2: purchase error Unfinished payment".toString()
            )

            BillingRegistry.purchaseUpdateListener?.track(
                "purchaseFail", hashMapOf(
                    "productId" to skuDetail.sku,
                    "errorDesc" to e?.message
                )
            )
            val exp = BillingException(e).apply {
                extra = purchase
                order = orderRef.element
                this.purchase = purchase
                this.callId = this@SubsPurchaseStep2Handler.callId
            }
            listenerRef.element.onPurchase(null, exp)
            callbackRef.element?.invoke(billingFlow, false, exp)
            return
        }

        Logger.log(
            billingFlow.logTag,
            "#$callId# step2: purchase success".toString()
        )

        BillingRegistry.purchaseUpdateListener?.track("purchaseSuccess", hashMapOf("productId" to skuDetail.sku))

        // The held order must have a non-null developerPayload, or !! throws. A matching row
        // replaces the holder's order, so acknowledgement gets the stored copy with its token and
        // purchase JSON. If no row matches, the order created in step 1 is passed on.
        OrdersDao.qryOrderByPayload(orderRef.element?.developerPayload!!)?.let {
            it.apply {
                purchaseToken = purchase.purchaseToken
                purchaseJson = purchase.originalJson
                state = Order.State.PURCHASED.state
                OrdersDao.update(this)
                orderRef.element = this
            }
        }
        // onPurchase fires before acknowledgement starts, so a listener may see success even if
        // acknowledging later fails.
        listenerRef.element.onPurchase(purchase, null)

        Logger.log(
            billingFlow.logTag,
            "#$callId# step3: acknowledge bgn".toString()
        )
        // The with block only returns the held order. !! requires it to be non-null, which holds
        // because CreateSubsOrderHandler set it before launching the purchase.
        billingFlow.acknowledgePurchase(callId, purchase, skuDetail, with(orderRef.element!!) {
            this
        }, listenerRef.element, callbackRef.element)
    }

}
