/*
 * Posts a user list to a callback, reading the shared reference only when run, so assignments made
 * after construction are seen.
 */
package app.chat

import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

class ChatUsersRunnable(
   private val callback: (List<ChatUser>) -> Unit, private val users: Ref.ObjectRef<out List<ChatUser>>
) : Runnable {
   override fun run() {
     callback(users.element)
   }
}
