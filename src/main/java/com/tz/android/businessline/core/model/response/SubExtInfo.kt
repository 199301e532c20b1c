/*
 * Holds a single Float amount and nothing else.
 */
package com.tz.android.businessline.core.model.response

data class SubExtInfo(val amount: Float)
