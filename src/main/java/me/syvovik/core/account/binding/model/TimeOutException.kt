/*
 * Singleton ApiException for an API request that timed out with null data.
 */
package me.syvovik.core.account.binding.model

object TimeOutException : ApiException("API Request Time out so return data is null!")
