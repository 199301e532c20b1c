/*
 * Abstract base for the binding API exceptions, with an optional message.
 */
package me.syvovik.core.account.binding.model

abstract class ApiException(message: String?) : Exception(message)
