/*
 * Builds the parameter map for the subscription order-creation call: the inherited base parameters
 * plus one "bd" entry holding the ApiService.encrypt result of the nested BD payload. BD carries
 * the device, user, app type and product identifiers. It can also carry client environment data in
 * ClientInfo and attribution data in ReportIdentifier and AdjustInfo.
 */
package ai.jaltavan.android.gpbilling.http.request

import ai.jaltavan.android.gpbilling.http.ApiService

data class CreateSubsOrderRequest(
    var bd: BD?
) : BaseRequest() {
    override fun toMapParams(): MutableMap<String, Any?> {
        // Starts from the superclass map so the shared base fields travel beside "bd"; the payload
        // fields go out only inside the encrypted value, never as their own keys.
        val map = super.toMapParams()
        map["bd"] = ApiService.encrypt(bd)
        return map
    }

    data class BD(
        var deviceId: String?,
        var userId: String?,
        var appType: Int?,
        var productId: String?,
        var clientInfo: ClientInfo?,
        var reportIdentifier: ReportIdentifier?,
        var ext: String?
    ) {
        class ClientInfo {
            /**
             * The numeric flags and deviceType stay 0 until the caller sets them, while every
             * string field stays null.
             */
            var connectedVPN = 0
            var rooted = 0
            var simulator = 0
            var deviceModel: String? = null
            var deviceType = 0
            var deviceName: String? = null
            var osVersion: String? = null
            var tzOffset: String? = null
            var timezone: String? = null
            var lat: String? = null
            var lng: String? = null
            var appVersion: String? = null
            var language: String? = null
            var simCC: String? = null
            var geoCCs: String? = null
            var adId: String? = null
        }

        class ReportIdentifier {
            var adjust: AdjustInfo? = null
        }

        class AdjustInfo {
            var gpsAdid: String? = null
            var androidId: String? = null
            var ip: String? = null
        }
    }
}
