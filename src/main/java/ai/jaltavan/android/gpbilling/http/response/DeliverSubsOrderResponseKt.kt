/*
 * Delivery counts as successful only for non-null responses with orderStatus 8.
 */
@file:JvmName("DeliverSubsOrderResponseKt")

package ai.jaltavan.android.gpbilling.http.response

const val DELIVER_FAILED = 7

fun DeliverSubsOrderResponse?.isDeliverSuccess():Boolean{
    return this != null && orderStatus == 8
}
