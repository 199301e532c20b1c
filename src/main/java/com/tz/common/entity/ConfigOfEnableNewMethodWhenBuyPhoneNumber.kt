package com.tz.common.entity

import k9.b_2

/**
 * Every property has a default, so the no-argument form holds an empty list and false.
 */
data class ConfigOfEnableNewMethodWhenBuyPhoneNumber(
    @b_2("configs")
    val configs: List<Config> = emptyList(),
    @b_2("default")
    val default: Boolean = false
) {
    data class Config(
        @b_2("enableNewMethodWhenBuyPhoneNumber")
        val enableNewMethodWhenBuyPhoneNumber: Boolean = false,
        @b_2("isoCC")
        val isoCC: String = ""
    )
}
