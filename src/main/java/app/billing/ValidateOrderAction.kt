/*
 * Handles the result of consuming an in-app purchase, tracking both outcomes first. On success the
 * stored order found by developer payload is marked CONFIRMED and the listener hears of the
 * acknowledgement. The purchase token then goes to ApiService for server validation, whose answer
 * ValidatePurchaseHandler receives along with wrapped forms of the listener and result callback.
 * On failure the error is wrapped with the order, purchase, call id and SKU details, then sent to
 * the listener and to resultCallback.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao
import ai.jaltavan.android.gpbilling.http.ApiService
import billing.BillingException
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import common.logDebug
import common.trackConsumeResult
import kotlin.jvm.internal.Ref

// consume完成后
class ValidateOrderAction(
    private val order: Order?,
    private val skuDetails: SkuDetails,
    private val owner: PlayOrderManager,
    private val callId: String,
    private val listenerRef: PlayOrderManager.InAppOrderListener,
    val purchase: Purchase,
    val resultCallback: ((PlayOrderManager, Boolean, BillingException?) -> Unit)? = null
) :
    (BillingContext, Boolean, BillingException?) -> Unit {
    override fun invoke(gpCtx: BillingContext, ok: Boolean, error: BillingException?) {
        trackConsumeResult(
            skuDetails.sku,
            error?.toJson(),
            ok
        )
        // The success path needs a non-null order with a developer payload, since !! throws
        // otherwise. When no stored order matches the payload, the update is skipped and the flow
        // goes on.
        if (ok) {
            logDebug(
                owner.logTag,
                "#$callId# step4:consume success"
            )
            // 更新订单状态
            OrdersDao.qryOrderByPayload(order?.developerPayload!!)?.let {
                it.state = Order.State.CONFIRMED.state
                OrdersDao.update(it)
            }
            // The listener hears of the acknowledgement before validation starts, so this call
            // does not depend on the validation result.
            listenerRef.onInAppAcknowledge(ok, null)
            logDebug(
                owner.logTag,
                "#$callId# step5:validateGooglePlayInAppPayOrder bgn"
            )
            val proxyCallback = PurchaseCallbackWrapper(resultCallback)
            val callbackDispatcher = InAppCallbackDispatcher(listenerRef)

            // On this path resultCallback is reached only through proxyCallback inside
            // ValidatePurchaseHandler, not directly from here.
            ApiService.validateGooglePlayInAppPayOrder(
                order.getCreateInAppPayOrderResponse(),
                skuDetails.sku,
                purchase.purchaseToken,
                ValidatePurchaseHandler(
                    skuDetails,
                    owner,
                    callId,
                    Ref.ObjectRef<PlayOrderManager.InAppOrderListener>().also { it.element = callbackDispatcher },
                    order,
                    Ref.ObjectRef<((PlayOrderManager, Boolean, BillingException?) -> Unit)?>().also { it.element = proxyCallback },
                    Ref.ObjectRef<Order?>().also { it.element = order },
                    purchase
                )

            )
        } else {
            logDebug(
                owner.logTag,
                "#$callId# step4:consume err:${error?.message}"
            )
            // Wraps the consume error, which may be null, and attaches the order, purchase, call
            // id and SKU details for whoever handles the failure.
            val billingException = BillingException(error).apply {
                this.order = this@ValidateOrderAction.order
                this.purchase = this@ValidateOrderAction.purchase
                this.callId = this@ValidateOrderAction.callId
                this.skuDetails = this@ValidateOrderAction.skuDetails
            }

            // The listener is told first, then resultCallback, both with the same exception.
            listenerRef.onInAppAcknowledge(ok, billingException)
            // 消耗失败，回调错误
            resultCallback?.invoke(owner, false, billingException)
        }
    }
}
