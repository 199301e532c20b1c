/*
 * Contract for supplying the local account name as a plain string.
 */
package app.chat2

/**
 * 本地账号提供器，返回本地账号名称
 */
interface AccountProvider {
    fun getAccountName(): String
}
