/*
 * Collects resolved chat users from a shared map and posts them, once, to ChatSender's handler.
 */
package app.chat

import com.tz.android.easychat.module.ChatUser
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class UserListCollector(
    private val callback: (List<ChatUser>) -> Unit,
    private val usersRef: Ref.ObjectRef<MutableMap<String, Any?>>
) : () -> Unit {
    private var delivered = false

    override fun invoke() {
        // Locking on the map object makes the check and the delivered flag atomic for callers that
        // share it.
        synchronized(usersRef.element) {
            // Deliver only once every entry has been resolved
            if (!delivered && (usersRef.element.isEmpty() || usersRef.element.all { it.value != null })) {
                delivered = true
                val listRef = Ref.ObjectRef<MutableList<ChatUser>>()
                listRef.element = ArrayList()
                usersRef.element.forEach { (k, v) ->
                    if (v is ChatUser) {
                        listRef.element.add(v)
                    }
                }
                ChatSender.sendHandler.post(ChatUsersRunnable(callback, listRef))
            }
        }
    }

}
