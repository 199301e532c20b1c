package app.chat.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reports a shortcut use (statistics id 15) when a shortcut is picked in the input layout. */
class ShortcutSelectedCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchShortcutMessageIds()
}
