/*
 * Fills the chat screen's header once a conversation is loaded, and does nothing when it arrives
 * as null. Group chats get a members icon beside the title. One-to-one chats resolve the other
 * member through VoiceSession and show the arrow icon. Title text and avatar arrive later through
 * ChatTitleUpdater and LoadAvatarAction, and a stored message count is requested whose result only
 * reaches a log.
 */
package app.chat.ui

import android.graphics.Rect
import app.chat.MessageCountCallback
import app.chat.getConversationImg
import app.chat.getOtherMemberFirst
import app.chat.getConversationDisplayName
import app.chat.util.AccountConfig
import app.chat2.ChatModule
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

class ChatConversationInit(private val activity: ChatActivity) : (ChatConversation?) -> Unit {
    override fun invoke(conversation: ChatConversation?) {
        if (conversation != null) {
            if (conversation.isGroupConversation) {
                val icon = activity.getDrawable(R.drawable.icon_message_members)
                // Converts 16dp to pixels, adding 0.5 before truncating so the value rounds: at
                // density 2.0 this is 32.5, giving 32 px; at 1.5 it is 24.5, giving 24 px.
                val px = (16f * activity.resources.displayMetrics.density + 0.5f).toInt()
                // setCompoundDrawables uses the drawable's own bounds, so they are set to a
                // px-by-px square first; if the resource is null the title simply gets no end
                // icon.
                icon?.bounds = Rect(0, 0, px, px)
                activity.binding.titleView.setCompoundDrawables(null, null, icon, null)
            } else {
                conversation.getOtherMemberFirst(VoiceSession(activity))
            }

            activity.binding.titleView
                .compoundDrawablePadding = AccountConfig.dpToPx(activity, 2)
            conversation.getConversationDisplayName(true, ChatTitleUpdater(activity))
            conversation.getConversationImg(LoadAvatarAction(activity))

            // The arrow is only ever made visible here, never hidden, so a group chat keeps
            // whatever visibility the layout gave it.
            if (!conversation.isGroupConversation) {
                activity.binding.arrowIcon.visibility = android.view.View.VISIBLE
            }

            // Query the stored message count for this conversation; the result is only logged
            val callback = QueryMessageCountCallback()
            // The tag goes into a mutable reference that MessageCountCallback receives alongside
            // the QueryMessageCountCallback.
            val tagRef = Ref.ObjectRef<String>()
            tagRef.element = "LocalChatDataSource.qryMessageCount"
            TZLog.i("LocalChatDataSource.qryMessageCount", "params cs:$conversation")
            ChatModule.getInstance().dbOperateHelper
                .countMessages(
                    conversation.tChatConversation.conversation_id,
                    MessageCountCallback(tagRef, callback),
                    ChatModule.messageTypes,
                    null,
                    false,
                    false
                )
        }
    }
}
