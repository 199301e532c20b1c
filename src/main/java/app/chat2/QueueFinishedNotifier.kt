package app.chat2

import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

/** Tells the user queue that call has finished (action -1), so the next queued call can start. */
class QueueFinishedNotifier(
    private val runner: Ref.ObjectRef<(Int, QueuedCall<ChatUser>) -> Unit>,
    private val call: QueuedCall<ChatUser>,
) : () -> Unit {
    override fun invoke() {
        runner.element(-1, call)
    }
}
