/*
 * Turns a user list into user ids and hands them, along with the shared flag, action and id list,
 * to a MultiResultCollector that runs through DispatchRunnable on a background task.
 */
package app.chat

import app.billing.DispatchRunnable
import app.chat.ui.CommonUtils
import app.chat2.ChatModule
import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

class UserListCallback(
   private val doneFlag: Ref.BooleanRef,
   private val onComplete: Ref.ObjectRef<() -> Unit>,
   private val idList: Ref.ObjectRef<MutableList<Long>>
) : ResultCallback<List<ChatUser>> {
   override fun onResult(users: List<ChatUser>?, error: Throwable?) {
     if (users != null && users.isNotEmpty()) {
       val userIds = ArrayList<Long>()
       userIds.addAll(users.map { it.tChatUser.user_id })
       val dbOperateHelper = ChatModule.getInstance().dbOperateHelper
       val collector = MultiResultCollector(
          doneFlag, onComplete, idList
       )
       // In this branch the flag and onComplete are left to the collector, so only a null or empty
       // list completes immediately.
       CommonUtils.runAsync(DispatchRunnable(dbOperateHelper, userIds, collector, 11))
     } else {
       doneFlag.element = true
       onComplete.element()
     }
   }
}
