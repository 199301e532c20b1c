/*
 * Groups SMS template items under one business name; the item list may be null.
 */
package com.tz.android.businessline.core.model.response

data class SmsTemplateGroup(
    var businessName: String,
    var value: List<SmsTemplateItem>?
)
