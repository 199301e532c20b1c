/*
 * Runs queued user calls one at a time, guarded by a running flag kept in the factory cache under
 * the queue name; every step holds the queue's lock.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.module.ChatUser
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class UserQueueRunner(
    private val queue: LinkedList<QueuedCall<ChatUser>>,
    private val logTag: Ref.ObjectRef<String>,
    private val queueName: Ref.ObjectRef<String>,
    private val factory: ChatUserFactory,
) : (Int, QueuedCall<ChatUser>) -> Unit {
    override fun invoke(action: Int, call: QueuedCall<ChatUser>) {
        synchronized(queue) {
            if (action == 1) queue.add(call)
            if (action == -1) {
                LazyUtil.logInfo(logTag.element, queueName.element + " end")
                queue.remove(call)
                factory.cache.remove(queueName.element + "_running_flag")
            }
            // E.g. adding X to an empty queue starts X. Adding Y then makes Y wait. Exiting X with
            // -1 removes X, clears the flag and starts Y.
            if (queue.isNotEmpty() && factory.cache.get(queueName.element + "_running_flag") == null) {
                LazyUtil.logInfo(logTag.element, queueName.element + " begin")
                factory.cache.put(queueName.element + "_running_flag", "running")
                queue.first.run()
            }
        }
    }
}
