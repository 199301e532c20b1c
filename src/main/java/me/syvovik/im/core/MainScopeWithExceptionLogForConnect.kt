/*
 * A main-thread coroutine scope for connection work that catches every uncaught coroutine
 * exception and logs its message and stack under "ConnectModule" to both TZLog and Android Log.
 */
package me.syvovik.im.core

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import me.syvovik.app.im.log.TZLog

object MainScopeWithExceptionLogForConnect : CoroutineScope {
    /**
     * MainScope carries a SupervisorJob, so one failing coroutine does not cancel the others
     * started in this scope.
     */
    private val delegate = MainScope() + object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            TZLog.e("ConnectModule", exception.message)
            Log.e("ConnectModule", exception.message, exception)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
