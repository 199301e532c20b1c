/*
 * Carries the fields for adding an SMS template; com_id is -1 when the caller gives none.
 */
package com.tz.android.businessline.core.model.response

data class SmsTemplateAddItem(
    var businessName: String,
    var templateTitle: String?,
    var templateContent: String?,
    var sourceType: Int,
    var com_id: Long = -1
)
