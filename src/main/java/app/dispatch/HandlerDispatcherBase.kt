/*
 * Sealed base for Handler-backed coroutine dispatchers that also support delays.
 */
package app.dispatch

import app.coroutine.CoroutineDispatcher
import app.coroutine.Delay

internal sealed class HandlerDispatcherBase : CoroutineDispatcher(), Delay
