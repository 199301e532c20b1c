/*
 * Builds the parameters for restoring a subscription: the base request parameters plus "bd", the
 * encrypted BD carrying the device, user, app type, bid, product and receipt.
 */
package ai.jaltavan.android.gpbilling.http.request

import ai.jaltavan.android.gpbilling.http.ApiService

data class RestoreSubsRequest(
    var bd: BD?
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
        var bid: String?,
        var productId: String?,
        var receipt: String?,
    )
}
