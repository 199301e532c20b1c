/*
 * Handles the server's reply to a create-subscription-order request and, when the reply carries a
 * developer payload, starts the Play purchase for that SKU. On success it stores a CREATED order
 * locally and notifies the create-order listener. It then launches the purchase flow with a
 * SubsPurchaseStep2Handler, which receives the same order through a shared Ref holder. Every
 * failure builds a BillingException tagged with callId and the raw response, reports it to
 * onCreateOrder and then to the optional completion callback with success false. Analytics are
 * recorded first, for every reply.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao
import ai.jaltavan.android.gpbilling.http.ApiService
import ai.jaltavan.android.gpbilling.http.response.BaseResponse
import ai.jaltavan.android.gpbilling.http.response.CreateSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.isSuccess

import android.app.Activity

import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson

import billing.BillingException
import kotlin.jvm.internal.Ref
import app.chat.util.Analytics as BillingUtils
import app.chat.util.AccountConfig as Logger

import org.json.JSONObject

class CreateSubsOrderHandler(
    val skuDetail: SkuDetails,
    val billingFlow: PlayOrderManager,
    val createListenerRef: Ref.ObjectRef<PlayOrderManager.SubsOrderListener>,
    val activity: Activity,
    val launchParams: PlayOrderManager.UpOrDownGradeParam?,
    val callbackRef: Ref.ObjectRef<Function3<PlayOrderManager, Boolean, BillingException?, Unit>?>
) : ApiService.GsonResponseHandler<BaseResponse<CreateSubsOrderResponse>>() {

    /**
     * Appears in every log line as #launchSubsOrderRoutine#, is copied into each BillingException
     * and is passed on to SubsPurchaseStep2Handler.
     */
    val callId: String = "launchSubsOrderRoutine"

    override fun invoke(response: BaseResponse<CreateSubsOrderResponse>?, e: BillingException?) {

        // The payload goes through Kotlin's nullable toString, so a missing payload is reported as
        // the text "null" and the last argument is false.
        BillingUtils.trackCreateOrder(
            skuDetail.sku,
            response?.data?.developerPayload.toString(),
            e?.message,
            response?.data?.developerPayload != null
        )

        // The response must be non-null and pass isSuccess. A null response and a failed one both
        // take the err#1 branch below, which wraps whatever e was passed, possibly null.
        if (response != null && response.isSuccess()) {

            if (response.data?.developerPayload != null) {

                Logger.log(
                    billingFlow.logTag,
                    "#${callId}# step1:createSubsOrder success".toString()
                )

                val developerPayload = response.data?.developerPayload ?: ""
                // The row records the SKU, its type, the creation time in epoch milliseconds as a
                // string, and the whole server reply serialized through Gson into the extension
                // info.
                val order = Order().apply {
                    sku = skuDetail.sku
                    state = Order.State.CREATED.state
                    createTime = System.currentTimeMillis().toString()
                    this.developerPayload = developerPayload
                    skuType = skuDetail.type
                    appendExtInfo(
                        "CreateSubsOrderResponse",
                        JSONObject(Gson().toJson(response.data))
                    )
                }
                // The row is stored before the purchase launches so that SubsPurchaseStep2Handler
                // can find it by developer payload and move it to PURCHASED.
                OrdersDao.asyncInsert(order)

                // The listener learns of the created order before the Play purchase UI starts.
                createListenerRef.element.onCreateOrder(response.data, null)

                Logger.log(
                    billingFlow.logTag,
                    "#${callId}# step2: purchase bgn".toString()
                )

                BillingRegistry.purchaseUpdateListener?.track(
                    "startPurchase",
                    hashMapOf("productId" to skuDetail.sku)
                )

                // The purchase step gets its own wrapped callback and listener
                val callbackWrapperRef = Ref.ObjectRef<Function3<PlayOrderManager, Boolean, BillingException?, Unit>?>()
                // PurchaseCallbackWrapper makes sure the shared executors exist before forwarding
                // to the caller's callback, which may be null.
                callbackWrapperRef.element = PurchaseCallbackWrapper(callbackRef.element)
                val listenerWrapperRef = Ref.ObjectRef<PlayOrderManager.SubsOrderListener>()
                listenerWrapperRef.element = SubscriptionCallbackDispatcher(createListenerRef.element)
                // A fresh holder lets the next step swap in the stored order row without touching
                // this handler's fields.
                val orderRef = Ref.ObjectRef<Order?>()
                orderRef.element = order

                // For an upgrade or downgrade, the old purchase token and proration mode come from
                // launchParams. When launchParams is null, both are passed as null.
                billingFlow.gpContext.launchPurchaseFlow(
                    activity,
                    skuDetail,
                    launchParams?.oldPurchase?.purchaseToken, launchParams?.replaceSkusProrationMode,
                    SubsPurchaseStep2Handler(
                        billingFlow,
                        skuDetail,
                        callId,
                        orderRef,
                        listenerWrapperRef,
                        callbackWrapperRef
                    )
                )

            } else {
                Logger.log(
                    billingFlow.logTag,
                    "#$callId# step1:createSubsOrder err#2: developerPayload is null".toString()
                )
                val emptyError = "step1:createSubsOrder err#2: developerPayload is null"

                // Without a payload the flow stops here, with the successful response attached as
                // extra.
                val exp = BillingException(emptyError).apply {
                    this.extra = response
                    this.callId = this@CreateSubsOrderHandler.callId
                }
                createListenerRef.element.onCreateOrder(null, exp)
                // The listener is always told before the completion callback. The callback holder
                // may be empty, and then only the listener hears of the error.
                callbackRef.element?.invoke(billingFlow, false, exp)
            }
        } else {

            Logger.log(
                billingFlow.logTag,
                "#$callId# step1:createSubsOrder err#1:${e?.message}".toString()
            )

            // This path is the same as the one above, except that the cause is the transport or
            // server error e rather than a fixed message.
            val exp = BillingException(e).apply {
                this.extra = response
                this.callId = this@CreateSubsOrderHandler.callId
            }
            createListenerRef.element.onCreateOrder(null, exp)
            callbackRef.element?.invoke(billingFlow, false, exp)
        }

    }

}
