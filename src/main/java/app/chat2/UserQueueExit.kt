/*
 * Reports a finished user call to the runner currently in the shared reference, using action -1.
 */
package app.chat2

import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

class UserQueueExit(
    private val runner: Ref.ObjectRef<(Int, QueuedCall<ChatUser>) -> Unit>,
    private val task: QueuedCall<ChatUser>
) :
    () -> Unit {
    override fun invoke() {
        runner.element(-1, task)
    }
}
