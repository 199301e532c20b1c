/*
 * Holds one phone number record from a response and implements Serializable, so it can be written
 * with Java serialization. phoneNumber and the last two fields stay mutable.
 */
package com.tz.android.businessline.core.model.response

import java.io.Serializable

data class PhoneNumber(
    val areaCode: Int,
    val countryCode: Int,
    val hasUsed: Int,
    val isoCC: String,
    val numberType: Int,
    val packageServiceId: String,
    var phoneNumber: String,
    val providerId: Int,
    val source: Int,
    val state: String,
    var specialNumberString: String? = null,
    var inAndAppNumType: Int? = null
) : Serializable {
    /**
     * True only when inAndAppNumType is 1 or 2. A null or any other value gives false.
     */
    val isPro: Boolean
        get() = inAndAppNumType == 1 || inAndAppNumType == 2
}
