/*
 * Handles the server reply to creating a pay order, the second purchase step, and on success
 * launches the Play purchase flow. It first tracks the outcome. If the reply carries data, it
 * appends that data to the stored order found by developerPayload, notifies the listener and
 * starts the purchase with an InAppConsumeHandler for the third step. orderRef is shared state: it
 * is replaced by the refreshed database copy and read when building failure exceptions. Both
 * failure paths notify the listener before invoking the completion callback with false.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao
import ai.jaltavan.android.gpbilling.http.ApiService
import ai.jaltavan.android.gpbilling.http.response.BaseResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.isSuccess
import android.app.Activity
import billing.BillingException
import com.android.billingclient.api.SkuDetails
import json.JsonMapper
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.chat.util.AccountConfig as Logger

class CreateInAppPayOrderHandler(
    val skuDetails: SkuDetails,
    val orderRef: Ref.ObjectRef<Order?>,
    val flow: PlayOrderManager,
    val callId: String,
    val listenerRef: Ref.ObjectRef<PlayOrderManager.InAppOrderListener>,
    val activity: Activity,
    val order: Order,
    val callbackRef: Ref.ObjectRef<((PlayOrderManager, Boolean, BillingException?) -> Unit)?>
) : ApiService.GsonResponseHandler<BaseResponse<CreateInAppPayOrderResponse>>() {

    override fun invoke(rs: BaseResponse<CreateInAppPayOrderResponse>?, err: BillingException?) {
        val sku = skuDetails.sku
        // The result is 1 only when the reply succeeded and has data, so a successful but empty
        // reply is tracked as 0, just like an error.
        val result = if (rs != null && rs.isSuccess() && rs.data != null) 1 else 0
        // Requires orderRef to hold an order with a payload; if either is null, this throws before
        // anything is tracked.
        val developerPayload = orderRef.element?.developerPayload!!
        val payOrder = rs?.data?.payOrder.toString()
        val params = hashMapOf(
            "createOrderResult" to sku,
            "result" to result,
            "orderId" to developerPayload,
            payOrder to payOrder,
            "errorDesc" to err?.message
        )
        BillingRegistry.purchaseUpdateListener?.track("createInappPayOrderResult", params)
        if (rs != null && rs.isSuccess()) {
            if (rs.data != null) {
                Logger.log(flow.logTag, "#$callId# step2:createInAppPayOrder success")
                rs.data?.also { respData ->
                    ai.jaltavan.android.gpbilling.db.OrdersDao.qryOrderByPayload(orderRef.element?.developerPayload!!)
                        ?.let {
                            it.appendExtInfo(
                                "CreateInAppPayOrderResponse",
                                JSONObject(JsonMapper().toJson(respData))
                            )
                            ai.jaltavan.android.gpbilling.db.OrdersDao.update(it)
                            // From here on, orderRef holds the updated database copy rather than
                            // the object it came in with.
                            orderRef.element = it
                        }
                }
                listenerRef.element.onCreateInAppPay(rs.data, null)
                Logger.log(flow.logTag, "#$callId# step3:purchase bgn")
                BillingRegistry.purchaseUpdateListener?.track("startPurchase", hashMapOf("productId" to skuDetails.sku))

                // wrap the callbacks and the order for the purchase step
                val resultRef = Ref.ObjectRef<((PlayOrderManager, Boolean, BillingException?) -> Unit)?>()
                resultRef.element = PurchaseCallbackWrapper(callbackRef.element)
                val dispatcherRef = Ref.ObjectRef<PlayOrderManager.InAppOrderListener>()
                dispatcherRef.element = InAppCallbackDispatcher(listenerRef.element)
                val purchaseOrderRef = Ref.ObjectRef<Order?>()
                // Seeded with the order passed at construction, not with orderRef.element, so the
                // purchase step gets that object rather than the refreshed copy.
                purchaseOrderRef.element = order
                // Step three: the purchase result goes to InAppConsumeHandler, which gets fresh
                // wrappers built from the callbacks current at this point.
                flow.gpContext.launchPurchaseFlow(
                    activity,
                    skuDetails,
                    null,
                    null,
                    InAppConsumeHandler(
                        flow,
                        skuDetails,
                        callId,
                        purchaseOrderRef,
                        dispatcherRef,
                        resultRef
                    )
                )
            } else {
                Logger.log(
                    flow.logTag,
                    "#$callId# step2:createInAppPayOrder err:rsp?.data is null"
                )
                BillingException("step2:createInAppPayOrder err:rsp?.data is null").apply {
                    this.extra = rs
                    // These failures attach the local order from orderRef alongside the raw reply.
                    this.order = this@CreateInAppPayOrderHandler.orderRef.element
                    this.callId = this@CreateInAppPayOrderHandler.callId
                    this.skuDetails = this.skuDetails
                }.also {
                    listenerRef.element.onCreateInAppPay(null, it)
                    callbackRef.element?.invoke(flow, false, it)
                }
            }
        } else {
            Logger.log(
                flow.logTag,
                "#$callId# step2:createInAppPayOrder err:${err?.message}"
            )
            // Reached on a transport error or a reply rejected by isSuccess, so the data check
            // above never runs.
            BillingException(err).apply {
                this.extra = rs
                this.order = this@CreateInAppPayOrderHandler.orderRef.element
                this.callId = this@CreateInAppPayOrderHandler.callId
                this.skuDetails = this.skuDetails
            }.also {
                listenerRef.element.onCreateInAppPay(null, it)
                callbackRef.element?.invoke(flow, false, it)
            }
        }
    }
}
