/*
 * Pairs a device ID and a virtual device ID with a nested user record that repeats virDeviceId
 * beside a Long userId. Both toString overrides list every field, and nothing checks that the two
 * virDeviceId values match.
 */
package me.syvovik.core.account.login.model

data class VirtualDeviceInfo(
        val deviceId: String,
        val virDeviceId: String,
        val userInfo: UserInfo) {

    /**
     * Inside this class, UserInfo refers to this nested data class, not to the login UserInfo
     * object.
     */
    data class UserInfo(
            val virDeviceId: String,
            val userId: Long ) {
        override fun toString(): String =
                buildString {
                    append("UserInfo(virDeviceId=$virDeviceId")
                    append(", userId=$userId)")
                }
    }

    override fun toString(): String =
            buildString {
                append("VirtualDeviceInfo")
                append("(deviceId=$deviceId")
                append(", virDeviceId=$virDeviceId")
                append(", userInfo=$userInfo")
                append(")")
            }
}
