/*
 * Integer codes stored in TChatUser.user_account_type.
 */
package com.tz.android.easychat.db

enum class TChatUserAccountType(val value: Int) {
    LocalAccount(0), //本地账号
    Number(1), //手机号
    Email(2), //邮箱
    EasyLineUserId(3),
    Unknown(268435456);
}
