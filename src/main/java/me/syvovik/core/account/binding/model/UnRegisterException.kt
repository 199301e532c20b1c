/*
 * Singleton ApiException for a phone number that has not been registered.
 */
package me.syvovik.core.account.binding.model

object UnRegisterException : ApiException("current number has not been register")
