/*
 * ApiException that carries a null message and is built through a protected constructor.
 */
package me.syvovik.core.account.binding.model

class GenericException protected constructor() : ApiException(null)
