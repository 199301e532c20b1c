/*
 * Builds the parameters for delivering a subscription order: the base request parameters plus
 * "bd", the encrypted BD holding the device, user, app type, developer payload and receipt.
 */
package ai.jaltavan.android.gpbilling.http.request

import ai.jaltavan.android.gpbilling.http.ApiService

data class DeliverSubsOrderRequest(
    var bd: BD
) : BaseRequest() {
    override fun toMapParams(): MutableMap<String, Any?> {
        val map = super.toMapParams()
        map["bd"] = ApiService.encrypt(bd)
        return map
    }

    data class BD(
        var deviceId: String?,
        var userId: String?,
        var appType: Int?,
        var developerPayload: String?,
        var receipt: String?,
    )
}
