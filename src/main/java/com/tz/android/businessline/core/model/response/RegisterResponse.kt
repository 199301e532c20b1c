/*
 * Carries registration results; every field is nullable, so callers must handle absent values.
 */
package com.tz.android.businessline.core.model.response

data class RegisterResponse(
    val deviceId: String?,
    val elraniaId: Long?,
    val userId: Long?,
    val startMessageId: Int?,
    val token: String?


)
