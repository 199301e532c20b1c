/*
 * Mutable record of a chat user account, with helpers to test the account kind and make a random
 * id.
 */
package com.tz.android.easychat.db

import java.util.UUID

data class TChatUser(
    var rowid: Long,
    var zygote_user_id: Long,
    var user_id: Long,
    var user_account: String,
    var user_account_type: Int,
    var user_ext_info: String?,
    var time: Long,
    var flag: Int
) {
    fun isPhoneNumberAccount(): Boolean {
        // True only when the stored type equals Number's value, 1.
        return user_account_type == TChatUserAccountType.Number.value
    }

    /**
     * Does not assign user_id or any other field.
     */
    fun genAccountId(): Long {
        return UUID.randomUUID().mostSignificantBits
    }

    override fun toString(): String {
        return "TChatUser(rowid=$rowid, zygote_user_id=$zygote_user_id, user_id=$user_id, user_account='$user_account', " +
                "user_account_type=$user_account_type, user_ext_info=$user_ext_info, time=$time, flag=$flag)"
    }
}
