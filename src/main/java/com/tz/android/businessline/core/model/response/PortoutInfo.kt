/*
 * Port-out pricing reply. Every field is nullable, so callers must handle missing values.
 */
package com.tz.android.businessline.core.model.response

data class PortoutInfo(
    var dollarPrice: Int?,
    var portoutPrice: Int?,
    var postOutProductID: String?
)
