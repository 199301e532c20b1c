package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import billing.BillingException
import kotlin.jvm.internal.Ref
import utils.Logger

/**
 * Handles the in-app purchase result. On success it records the purchase on the stored order,
 * tells the listener, and then starts consumption.
 */
class InAppConsumeHandler(
    val billingFlow: BillingFlow,
    val skuDetail: SkuDetails,
    val callId: String,
    val orderRef: Ref.ObjectRef<Order?>,
    val listenerRef: Ref.ObjectRef<BillingFlow.InAppOrderListener>,
    val callbackRef: Ref.ObjectRef<Function3<BillingFlow, Boolean, BillingException?, Unit>?>
) : Function3<BillingContext, Purchase?, BillingException?, Unit> {
    override fun invoke(gpCtx: BillingContext, purchase: Purchase?, e: BillingException?) {

        // A missing purchase, or one not in PURCHASED state, ends the flow here. The listener and
        // the callback get the same exception, and nothing is consumed.
        if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Logger.log(
                billingFlow.logTag,
                "#$callId# step3:purchase err:Unfinished payment".toString()
            )
            BillingEvents.reporter?.track(
                "purchaseFail", hashMapOf(
                    "productId" to skuDetail.sku,
                    "errorDesc" to e?.errorDesc()
                )
            )
            val exp = BillingException(e).apply {
                detail = purchase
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

        BillingEvents.reporter?.track("purchaseSuccess", hashMapOf("productId" to skuDetail.sku))

        // This needs orderRef to hold an order with a developer payload, or the non-null assertion
        // throws. If no stored row matches, orderRef keeps the in-memory order unchanged.
        OrdersDao.qryOrderByPayload(orderRef.element?.developerPayload!!)?.let {
            it.apply {
                purchaseToken = purchase.purchaseToken
                purchaseJson = purchase.originalJson
                state = Order.State.PURCHASED.state
                OrdersDao.update(this)
                // Later steps read orderRef, so they see the token and the PURCHASED state.
                orderRef.element = this
            }
        }
        listenerRef.element.onInAppPurchase(purchase, null)

        Logger.log(
            billingFlow.logTag,
            "#$callId# step4:consume bgn".toString()
        )
        // This is read after the lookup, so consumption uses the updated order.
        val order = orderRef.element!!
        val listener = listenerRef.element
        val callback = callbackRef.element
        // The consume step gets its own wrapped callback and listener
        val consumeCallbackRef = Ref.ObjectRef<Function3<BillingFlow, Boolean, BillingException?, Unit>?>()
        consumeCallbackRef.element = PurchaseCallbackWrapper(callback)
        val consumeListenerRef = Ref.ObjectRef<BillingFlow.InAppOrderListener>()
        consumeListenerRef.element = InAppListenerWrapper(listener)
        billingFlow.billingClient.consumePurchase(
            purchase, skuDetail,
            InAppConsumeCallback(
                order,
                skuDetail,
                billingFlow,
                callId,
                consumeListenerRef,
                purchase,
                consumeCallbackRef
            )
        )
    }
}
