/*
 * Stores a looked-up user in a shared map under key, or the string "no result" when the user is
 * null, then runs onDone.
 */
package app.chat

import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

class UserResultLambda(
   private val key: String,
   private val resultMap: Ref.ObjectRef<MutableMap<String, Any?>>,
   private val onDone: Ref.ObjectRef<() -> Unit>
) : (ChatUser?) -> Unit {
   override fun invoke(user: ChatUser?) {
     // The map itself serves as the lock, and onDone runs after the lock is released.
     synchronized(resultMap.element) {
       resultMap.element.put(
          key, if (user != null) user else "no result"
       )
     }
     onDone.element()
   }
}
