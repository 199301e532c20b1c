/*
 * Carries a port-in status reply. Each flag compares status to one exact upper-case string, so a
 * null or unknown status makes all four flags false.
 */
package com.tz.android.businessline.core.model.response

data class PortInStatus(
    var phoneNum: String?,
    var status: String?,
    var message: String
) {
    val isRequesting: Boolean
        get() {
            // The match is case-sensitive, so "requesting" gives false.
            return status == "REQUESTING"
        }
    val isRequestedBad: Boolean
        get() {
            return status == "REQUESTED_BAD"
        }
    val isCancelled: Boolean
        get() {
            return status == "CANCELLED"
        }
    val isComplete: Boolean
        get() {
            return status == "COMPLETE"
        }
}
