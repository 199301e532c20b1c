/*
 * Appends one batch of ids to the shared list, sets doneFlag and runs the completion callback,
 * whether or not a result or error arrived.
 */
package app.chat

import app.chat2.ResultCallback as ResultListener
import kotlin.jvm.internal.Ref

internal class MultiResultCollector(
    private val doneFlag: Ref.BooleanRef,
    private val completionCallback: Ref.ObjectRef<() -> Unit>,
    private val resultList: Ref.ObjectRef<MutableList<Long>>
) : ResultListener<List<Long>?> {
    override fun onResult(result: List<Long>?, error: Throwable?) {
        result?.also {
            resultList.element.addAll(it)
        }
        doneFlag.element = true
        completionCallback.element.invoke()
    }
}
