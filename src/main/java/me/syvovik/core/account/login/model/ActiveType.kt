/*
 * Int codes for the activation methods, numbered 1 to 7; UserInfo.activeType stores one, with 0
 * when unset.
 */
package me.syvovik.core.account.login.model

object ActiveType {
    const val ACTIVATE_TYPE_PHONENUM = 1
    const val ACTIVATE_TYPE_FACEBOOK = 2
    const val ACTIVATE_TYPE_EMAIL = 3
    const val ACTIVATE_TYPE_DEVICE = 4
    const val ACTIVATE_TYPE_PASSWORD = 5
    const val ACTIVATE_TYPE_WECHAT = 6
    const val ACTIVATE_TYPE_ACCOUNT_KIT = 7
}
