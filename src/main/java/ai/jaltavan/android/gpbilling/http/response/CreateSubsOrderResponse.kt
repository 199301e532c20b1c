/*
 * Subscription order reply carrying only a nullable, mutable developerPayload.
 */
package ai.jaltavan.android.gpbilling.http.response

data class CreateSubsOrderResponse(var developerPayload: String?)
