/*
 * Lists the same four status strings PortInStatus checks. Each value equals its constant name.
 */
package com.tz.android.businessline.core.model.response

enum class PortInStatusEnum(val value: String) {
    COMPLETE("COMPLETE"),
    REQUESTING("REQUESTING"),
    REQUESTED_BAD("REQUESTED_BAD"),
    CANCELLED("CANCELLED")
}
