/*
 * Turns a batch of chat users into a list of their user ids and hands that list, with the database
 * helper and a UserIdsCallback, to a DispatchRunnable run off the calling thread. The shared done
 * flag and completion action are passed along unchanged.
 */
package app.chat

import app.billing.DispatchRunnable
import app.chat.ui.CommonUtils
import app.chat2.ChatModule
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

class ChatUserFetcher(
    private val doneFlag: Ref.BooleanRef,
    private val onDone: Ref.ObjectRef<() -> Unit>,
    private val userIdsRef: Ref.ObjectRef<MutableList<Long>>
) : (List<ChatUser>) -> Unit {
    override fun invoke(chatUsers: List<ChatUser>) {
        // With no users there is nothing to look up, so the flag is set and the completion action
        // runs at once, on the calling thread.
        if (chatUsers.isNotEmpty()) {
            val userIds = mutableListOf<Long>().apply {
                chatUsers.forEach { this.add(it.tChatUser.user_id) }
            }
            val dbOperateHelper = ChatModule.getInstance().dbOperateHelper
            CommonUtils.runAsync(
                DispatchRunnable(
                    dbOperateHelper,
                    userIds,
                    UserIdsCallback(doneFlag, onDone, userIdsRef),
                    11
                )
            )
        } else {
            doneFlag.element = true
            onDone.element.invoke()
        }
    }
}
