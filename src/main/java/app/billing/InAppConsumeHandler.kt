/*
 * Receives the outcome of the Play purchase flow for a one-time product and, if the purchase
 * completed, records it and starts consuming it. A missing purchase, or any state other than
 * PURCHASED, ends the flow with a BillingException sent to onInAppPurchase and then to the
 * completion callback. On success the local order matched by developer payload is moved to
 * PURCHASED and written back, and the listener gets onInAppPurchase. consumePurchase is then
 * called with a ValidateOrderAction that carries the order, the wrapped listener and the wrapped
 * callback onward.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import billing.BillingException
import kotlin.jvm.internal.Ref
import app.chat.util.AccountConfig as Logger

class InAppConsumeHandler(
    val billingFlow: PlayOrderManager,
    val skuDetail: SkuDetails,
    val callId: String,
    val orderRef: Ref.ObjectRef<Order?>,
    val listenerRef: Ref.ObjectRef<PlayOrderManager.InAppOrderListener>,
    val callbackRef: Ref.ObjectRef<Function3<PlayOrderManager, Boolean, BillingException?, Unit>?>
) : Function3<BillingContext, Purchase?, BillingException?, Unit> {
    override fun invoke(gpCtx: BillingContext, purchase: Purchase?, e: BillingException?) {

        // PENDING also counts as failure, so a purchase awaiting payment is reported as unfinished
        // and is never consumed here.
        if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Logger.log(
                billingFlow.logTag,
                "#$callId# step3:purchase err:Unfinished payment".toString()
            )
            BillingRegistry.purchaseUpdateListener?.track(
                "purchaseFail", hashMapOf(
                    "productId" to skuDetail.sku,
                    "errorDesc" to e?.message
                )
            )
            // The exception carries the purchase, which may be null, together with the current
            // order, so the caller can tie the failed payment to its order.
            val exp = BillingException(e).apply {
                extra = purchase
                order = orderRef.element
                this.purchase = purchase
                this.callId = this@InAppConsumeHandler.callId
            }
            listenerRef.element.onInAppPurchase(null, exp)
            callbackRef.element?.invoke(billingFlow, false, exp)
            return
        }

        Logger.log(
            billingFlow.logTag,
            "#$callId# step3:purchase success".toString()
        )

        BillingRegistry.purchaseUpdateListener?.track("purchaseSuccess", hashMapOf("productId" to skuDetail.sku))

        // orderRef must hold an order with a non-null developerPayload, or !! throws. A matching
        // row is updated with the token, the original JSON and the PURCHASED state, then replaces
        // the holder's order. If no row matches, the order from the previous step stays in the
        // holder unchanged.
        OrdersDao.qryOrderByPayload(orderRef.element?.developerPayload!!)?.let {
            it.apply {
                purchaseToken = purchase.purchaseToken
                purchaseJson = purchase.originalJson
                state = Order.State.PURCHASED.state
                OrdersDao.update(this)
                orderRef.element = this
            }
        }
        listenerRef.element.onInAppPurchase(purchase, null)

        Logger.log(
            billingFlow.logTag,
            "#$callId# step4:consume bgn".toString()
        )
        // These values are read after the update above, so the consume step gets the stored row
        // whenever one was found.
        val order = orderRef.element!!
        val listener = listenerRef.element
        val callback = callbackRef.element
        // The consume step gets its own wrapped callback and listener
        val consumeCallbackRef = Ref.ObjectRef<Function3<PlayOrderManager, Boolean, BillingException?, Unit>?>()
        consumeCallbackRef.element = PurchaseCallbackWrapper(callback)
        val consumeListenerRef = Ref.ObjectRef<PlayOrderManager.InAppOrderListener>()
        consumeListenerRef.element = InAppCallbackDispatcher(listener)
        // Consumption runs only after the listener has been told of the successful purchase.
        // Validation continues inside ValidateOrderAction.
        billingFlow.gpContext.consumePurchase(
            purchase, skuDetail,
            ValidateOrderAction(
                order,
                skuDetail,
                billingFlow,
                callId,
                consumeListenerRef.element,
                purchase,
                consumeCallbackRef.element
            )
        )
    }
}
