/*
 * Extends Error, not Exception, so catch (e: Exception) blocks do not catch it.
 */
package me.syvovik.core.account.login.model

class UnActivateError(error: String) : Error(error) {
}
