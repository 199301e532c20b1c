/*
 * Adapts a ResultCallback to an optional function, passing on the user and dropping the error.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatUser

class UserCallback(private val callback: ((ChatUser?) -> Unit)?) :
      ResultCallback<ChatUser> {
   override fun onResult(user: ChatUser?, error: Throwable?) {
     callback?.invoke(user)
   }
}
