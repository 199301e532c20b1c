/*
 * Singleton ApiException raised when the current phone number is already bound.
 */
package me.syvovik.core.account.binding.model

object AlreadyBoundPhoneNumberException : ApiException("Current Phone Number has been bound!")
