/*
 * Response data describing one subscription product's period, trial flag and price.
 */
package com.tz.android.businessline.core.model.response

data class SubscriptionProduct(
    val expire: Int,
    val freeTrial: Int,
    val price: Double,
    val type: Int,
    val productId: String
)
