/*
 * Handles the server reply to creating an in-app order, the first purchase step, by recording
 * analytics and then either persisting a new local order and starting the pay-order request or
 * reporting failure. On success it builds an Order in CREATED state whose developerPayload is the
 * server order number, inserts it asynchronously, notifies the listener, and hands the next step
 * to CreateInAppPayOrderHandler. Callbacks travel in Ref holders, so each step reads them only
 * when it runs. On either failure path the listener hears first and the completion callback
 * second, in both cases with false.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao
import ai.jaltavan.android.gpbilling.http.ApiService
import ai.jaltavan.android.gpbilling.http.response.BaseResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.isSuccess
import android.app.Activity
import billing.BillingException
import com.android.billingclient.api.SkuDetails
import json.JsonMapper
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.chat.util.Analytics as AnalyticsTracker
import app.chat.util.AccountConfig as Logger

class CreateInAppOrderHandler(
    val skuDetails: SkuDetails,
    val flow: PlayOrderManager,
    val listenerRef: Ref.ObjectRef<PlayOrderManager.InAppOrderListener>,
    activity: Activity,
    val callbackRef: Ref.ObjectRef<((PlayOrderManager, Boolean, BillingException?) -> Unit)?>
) : ApiService.GsonResponseHandler<BaseResponse<CreateInAppOrderResponse>>() {
    /**
     * Tag used in log lines and exceptions, and passed on so later steps log under the same name.
     */
    val callId = "launchInappOrderRoutine"
    val activity: Activity = activity

    override fun invoke(data: BaseResponse<CreateInAppOrderResponse>?, error: BillingException?) {
        val sku = skuDetails.sku
        // created is true only when the reply lists at least one order; otherwise orderNo stays
        // null and is tracked as the string "null".
        val created = data?.data?.orderRespList?.firstOrNull() != null
        val orderNo = data?.data?.orderRespList?.firstOrNull()?.orderNo
        AnalyticsTracker.trackCreateOrder(
            sku,
            orderNo.toString(),
            error?.message,
            created
        )
        // isSuccess is checked before the order list, so a successful reply with an empty list
        // takes the separate empty-list failure branch below.
        if (data != null && data.isSuccess()) {
            if (data.data?.orderRespList?.firstOrNull() != null) {
                Logger.log(flow.logTag, "#$callId# step1:createInAppOrder success")
                val newOrderNo = data.data?.orderRespList?.firstOrNull()!!.orderNo
                val order = Order().apply {
                    this.sku = skuDetails.sku
                    this.state = Order.State.CREATED.state
                    this.createTime = System.currentTimeMillis().toString()
                    // The server order number becomes the payload, which is the key the pay-order
                    // step later uses to find this order in OrdersDao.
                    this.developerPayload = newOrderNo
                    this.skuType = skuDetails.type
                    this.appendExtInfo(
                        "CreateInAppOrderResponse",
                        JSONObject(JsonMapper().toJson(data.data))
                    )
                }
                OrdersDao.asyncInsert(order)
                listenerRef.element.onCreateInAppOrder(data.data, null)
                Logger.log(flow.logTag, "#$callId# step2:createInAppPayOrder bgn")
                val params = hashMapOf("productId" to skuDetails.sku)
                BillingRegistry.purchaseUpdateListener?.track("createInappPayOrder", params)

                // wrap the callbacks and the new order for the pay-order step
                val resultRef = Ref.ObjectRef<((PlayOrderManager, Boolean, BillingException?) -> Unit)?>()
                // The wrapper and dispatcher receive the values held right now, not the Refs, so
                // replacing callbackRef.element or listenerRef.element afterwards does not reach
                // later steps.
                resultRef.element = PurchaseCallbackWrapper(callbackRef.element)
                val dispatcherRef = Ref.ObjectRef<PlayOrderManager.InAppOrderListener>()
                dispatcherRef.element = InAppCallbackDispatcher(listenerRef.element)
                val orderRef = Ref.ObjectRef<Order?>()
                orderRef.element = order
                // The pay-order request is built from the response read back from the new order,
                // and the !! throws if the order yields none.
                val createInAppOrderResponse = order.getCreateInAppOrderResponse()!!
                ApiService.createInAppPayOrder(
                    createInAppOrderResponse,
                    CreateInAppPayOrderHandler(
                        skuDetails,
                        orderRef,
                        flow,
                        callId,
                        dispatcherRef,
                        activity,
                        order,
                        resultRef
                    )
                )
            } else {
                Logger.log(
                    flow.logTag,
                    "#$callId# step1:createInAppOrder err:rsp?.data?.orderRespList?.firstOrNull() is Null"
                )
                BillingException("step1:createInAppOrder err:rsp?.data?.orderRespList?.firstOrNull() is Null").apply {
                    this.extra = data
                    this.callId = this@CreateInAppOrderHandler.callId
                    this.skuDetails = this.skuDetails
                }.also {
                    listenerRef.element.onCreateInAppOrder(null, it)
                    callbackRef.element?.invoke(flow, false, it)
                }
            }
        } else {
            Logger.log(
                flow.logTag,
                "#$callId# step1:createInAppOrder err:${error?.message}"
            )
            // Reached on a transport error or a reply that isSuccess rejects; the exception wraps
            // error and keeps the raw reply in extra.
            BillingException(error).apply {
                this.extra = data
                this.callId = this@CreateInAppOrderHandler.callId
                this.skuDetails = this.skuDetails
            }.also {
                listenerRef.element.onCreateInAppOrder(null, it)
                callbackRef.element?.invoke(flow, false, it)
            }
        }
    }
}
