/*
 * Gson mapping for a config made of per-country entries, each pairing an isoCC with a boolean
 * flag, plus a default boolean used as fallback.
 */
package com.tz.common.entity

import com.google.gson.annotations.SerializedName

data class ConfigOfEnableNewMethodWhenBuyPhoneNumber(
    @SerializedName("configs")
    val configs: List<Config> = emptyList(),
    @SerializedName("default")
    val default: Boolean = false
) {
    data class Config(
        @SerializedName("enableNewMethodWhenBuyPhoneNumber")
        val enableNewMethodWhenBuyPhoneNumber: Boolean = false,
        @SerializedName("isoCC")
        val isoCC: String = ""
    )
}
