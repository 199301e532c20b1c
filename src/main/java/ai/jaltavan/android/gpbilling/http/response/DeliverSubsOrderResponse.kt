/*
 * Subscription delivery reply whose orderStatus is checked by isDeliverSuccess.
 */
package ai.jaltavan.android.gpbilling.http.response

data class DeliverSubsOrderResponse(var orderStatus: Int)
