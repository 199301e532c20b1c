package app.chat2

import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

/** Queued lookup of the chat user for an account and type; with create, a missing one is added. */
class ChatUserLoader(
    private val factory: ChatUserFactory,
    private val account: String,
    private val type: Int,
    private val create: Boolean,
    private val logTag: Ref.ObjectRef<String>,
) : () -> Result<ChatUser> {
    override fun invoke(): Result<ChatUser> {
        val result = FindOrCreateUserTask(factory, account, type, create, logTag).invoke()
        return Result(result.data, result.error)
    }
}
