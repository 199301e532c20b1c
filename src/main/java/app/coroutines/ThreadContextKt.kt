/*
 * Installs and undoes a context's ThreadContextElements around code that runs on a thread.
 * updateThreadContext counts the elements with CountFold and returns a token that
 * restoreThreadContext later consumes. The token is NO_THREAD_ELEMENTS when there are no elements,
 * the single element's own saved state when there is one, or a ThreadContextState filled by
 * UpdateState when there are several.
 */
package app.coroutines

import app.shared.NamedToken
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

/**
 * Sentinel that tells restoreThreadContext nothing was installed.
 */
@JvmField
internal val NO_THREAD_ELEMENTS = NamedToken("NO_THREAD_ELEMENTS", 2)

@JvmField
internal val countFold: CountFold = CountFold

@JvmField
internal val findElement = FindThreadElement

@JvmField
internal val updateState: UpdateState = UpdateState

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    // restore up to initial state
    if (oldState is ThreadContextState) {
        // restore in reverse order
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        return
    }
    // Otherwise exactly one element was updated and oldState is that element's own saved state, so
    // the element is found again and handed the state back.
    @Suppress("UNCHECKED_CAST")
    val threadContextElement = context.fold(null, findElement) as ThreadContextElement<Any?>
    threadContextElement.restoreThreadContext(context, oldState)
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING") var oldState = oldState
    // A caller may pass a count from an earlier fold to skip recounting; null means the elements
    // are counted now.
    if (oldState === null) oldState = context.fold(0, countFold)!!
    @Suppress("UNCHECKED_CAST")
    return when {
        oldState === 0 -> NO_THREAD_ELEMENTS
        oldState is Int -> context.fold(ThreadContextState(context, oldState), updateState)
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/**
 * Counts elements in a compact form: 0 for none, the element itself for exactly one, and an Int
 * from 2 upward for more. Trace: start at 0, the first element replaces it with itself, the second
 * turns that non-Int into 1 and then 2, and a third gives 3.
 */
internal object CountFold : Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(value: Any?, element: CoroutineContext.Element): Any? =
        if (element is ThreadContextElement<*>) ((value as? Int) ?: 1).let { count ->
            if (count == 0) element else count + 1
        } else value
}

/**
 * Keeps the first ThreadContextElement met in the fold and ignores any later ones.
 */
internal object FindThreadElement : Lambda<ThreadContextElement<*>?>(2), Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(result: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        return result ?: element as? ThreadContextElement<*>
    }
}

/**
 * Updates each element in fold order, storing the state it returns and the element itself at the
 * next free slot, then advances size.
 */
internal object UpdateState : Lambda<ThreadContextState>(2), Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> {
    override fun invoke(result: ThreadContextState, element: CoroutineContext.Element): ThreadContextState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val threadElement = element as ThreadContextElement<Any?>
            val state = threadElement.updateThreadContext(result.context)
            result.values[result.size] = state
            result.elements[result.size++] = threadElement
        }
        return result
    }
}
