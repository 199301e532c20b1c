/*
 * Orders ChatUser values by the user_id of their stored row via LazyUtil.compareNullable; other
 * argument types fail the cast.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.module.ChatUser

class UserIdComparator<T>: Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val lh = o1 as ChatUser
        val rh = o2 as ChatUser
        return LazyUtil.compareNullable(lh.tChatUser.user_id,rh.tChatUser.user_id);
    }

}
