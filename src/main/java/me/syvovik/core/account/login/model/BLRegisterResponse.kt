/*
 * Holds the five nullable fields of a registration response. The toString override prints all of
 * them, token included, in constructor order.
 */
package me.syvovik.core.account.login.model

data class BLRegisterResponse(
        val deviceId: String?,
        val elraniaId: Long?,
        val userId: Long?,
        val startMessageId: Int?,
        val token: String?) {
    override fun toString(): String =
            buildString {
                append("BLRegisterResponse")
                append("(deviceId=${deviceId}, elraniaId=${elraniaId}")
                append(", userId=${userId}, startMessageId=${startMessageId}")
                append(", token=${token})")
            }
}
