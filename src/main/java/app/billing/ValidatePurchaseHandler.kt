/*
 * Receives the server's verdict on an in-app purchase and decides whether the flow continues.
 * Analytics are recorded first for every reply. A successful reply with data goes to onValidate
 * and then moves on, while a successful reply without data, a failed reply or a null reply ends
 * the flow. Each failure is wrapped in a BillingException carrying the reply, the held order, the
 * purchase and callId. It is sent to onValidate and then to the optional callback with success
 * false.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.http.ApiService
import ai.jaltavan.android.gpbilling.http.response.BaseResponse
import ai.jaltavan.android.gpbilling.http.response.ValidateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.isSuccess

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import billing.BillingException
import kotlin.jvm.internal.Ref
import app.chat.util.AccountConfig as Logger

/**
 * Handles server validation of an in-app purchase. When validation succeeds, the order is handed
 * on to validateGooglePlayInAppPayOrder, which waits for the server to deliver it.
 */
class ValidatePurchaseHandler(
    val skuDetail: SkuDetails,
    val billingFlow: PlayOrderManager,
    val callId: String,
    val listenerRef: Ref.ObjectRef<PlayOrderManager.InAppOrderListener>,
    val order: Order,
    val callbackRef: Ref.ObjectRef<Function3<PlayOrderManager, Boolean, BillingException?, Unit>?>,
    val orderRef: Ref.ObjectRef<Order?>,
    val purchase: Purchase
) : ApiService.GsonResponseHandler<BaseResponse<ValidateInAppPayOrderResponse>>() {

    override fun invoke(response: BaseResponse<ValidateInAppPayOrderResponse>?, e: BillingException?) {

        // result is 1 only when the reply is non-null, successful and has data, which is the same
        // condition that lets the flow continue. A successful reply without data counts as 0.
        BillingRegistry.purchaseUpdateListener?.track(
            "inappValidatePlayResult", hashMapOf(
                "productId" to skuDetail.sku,
                "result" to (if (response != null && response.isSuccess() && response.data != null) 1 else 0),
                "errorDesc" to e?.message
            )
        )

        if (response != null && response.isSuccess()) {
            if (response.data != null) {

                Logger.log(
                    billingFlow.logTag,
                    "#$callId# step5:validateGooglePlayInAppPayOrder success".toString()
                )

                // The listener hears of successful validation before the next server step begins.
                with(listenerRef.element) {
                    onValidate(response.data, null)
                }

                // The next step gets the order given at construction, while the error paths below
                // attach orderRef.element. The two can differ if an earlier step replaced the
                // holder's order.
                billingFlow.validateGooglePlayInAppPayOrder(
                    callId,
                    skuDetail,
                    order,
                    listenerRef.element,
                    callbackRef.element
                )
            } else {
                Logger.log(
                    billingFlow.logTag,
                    "#$callId# step5:validateGooglePlayInAppPayOrder err:ValidateInAppPayOrderResponse is NUll".toString()
                )
                // A successful status with no data stops the flow here rather than continuing with
                // nothing to validate.
                val exp = BillingException("ValidateInAppPayOrderResponse is NUll").apply {
                    this.extra = response
                    this.order = orderRef.element
                    this.purchase = this@ValidatePurchaseHandler.purchase
                    this.callId = this@ValidatePurchaseHandler.callId
                }
                listenerRef.element.onValidate(null, exp)
                callbackRef.element?.invoke(billingFlow, false, exp)
            }
        } else {

            Logger.log(
                billingFlow.logTag,
                "#$callId# step5:validateGooglePlayInAppPayOrder err:${e?.message}".toString()
            )

            // This branch is reached for a null reply as well as a failed one. e may be null, in
            // which case the exception wraps null and extra may also be null.
            val exp = BillingException(e).apply {
                this.extra = response
                this.order = orderRef.element
                this.purchase = this@ValidatePurchaseHandler.purchase
                this.callId = this@ValidatePurchaseHandler.callId
            }
            listenerRef.element.onValidate(null, exp)
            callbackRef.element?.invoke(billingFlow, false, exp)
        }
    }

}
