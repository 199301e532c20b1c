/*
 * Lets a possibly null ResultCallback be passed where a (data, error) function is expected.
 */
package app.chat2

import com.tz.android.easychat.module.ChatUser

class UserCallbackWrapper(private val callback: ResultCallback<ChatUser>?) :
    (ChatUser?, Throwable?) -> Unit {
    override fun invoke(data: ChatUser?, error: Throwable?) {
        callback?.onResult(data, error)
    }
}
