package com.tz.common.entity

import k9.b_2

/**
 * Every property defaults to an empty string, so the no-argument form holds no nulls.
 */
data class CrossRecAppBean(
    @b_2("recAppPackagName")
    val recAppPackagName: String = "",
    @b_2("buttonText")
    val buttonText: String = "",
    @b_2("contentTextStep1")
    val contentTextStep1: String = "",
    @b_2("contentTextStep2")
    val contentTextStep2: String = "",
    @b_2("contentTextStep3")
    val contentTextStep3: String = "",
    @b_2("titleText")
    val titleText: String = ""
)
