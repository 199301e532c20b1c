/*
 * Extension helpers classify a SubscriptionProduct by its expire month count (1, 3, 6 or 12) and
 * derive a monthly price and a period label from that same classification.
 */
@file:JvmName("SubscriptionProductKt")

package com.tz.android.businessline.core.model.response

/**
 * 是否是免费订阅
 */
fun SubscriptionProduct.isFreeTrialPrd(): Boolean {
    return freeTrial == 1
}

/**
 * 是否是月度订阅
 */
fun SubscriptionProduct.isMonthPrd(): Boolean {
    return expire == 1
}

/**
 * 是否是季度订阅
 */
fun SubscriptionProduct.isSeasonPrd(): Boolean {
    return expire == 3
}

/**
 * 是否是半年订阅
 */
fun SubscriptionProduct.isHalfYearPrd(): Boolean {
    return expire == 6
}

/**
 * 是否是年度订阅
 */
fun SubscriptionProduct.isAnnualPrd(): Boolean {
    return expire == 12
}

/**
 * Divides price by the period's months, e.g. a quarterly product at 30.0 gives 10.0; a null
 * receiver or any other expire value gives 0.0.
 */
fun SubscriptionProduct?.pricePerMonth(): Double {
    if (this == null) {
        return 0.0
    }
    return when {
        isMonthPrd() -> price
        isSeasonPrd() -> price / 3
        isHalfYearPrd() -> price / 6
        isAnnualPrd() -> price / 12
        else -> 0.0
    }
}

/**
 * A null receiver or an expire other than 1, 3, 6 or 12 yields an empty string.
 */
fun SubscriptionProduct?.getPeriodStr(): String {
    if(this == null){
        return ""
    }
    return when {
        isMonthPrd() -> "monthly"
        isSeasonPrd() -> "quarterly"
        isHalfYearPrd() -> "6month"
        isAnnualPrd() -> "yearly"
        else -> ""
    }
}
