/*
 * One SMS template, with a nullable id, business name, title and content.
 */
package com.tz.android.businessline.core.model.response

data class SmsTemplateItem(
    var businessName: String?,
    var id: Long?,
    var templateContent: String?,
    var templateTitle: String?
)
