package app.chat.ui

import app.chat.resolveContactItem
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatUser

/** Takes the other user of a one-to-one chat and updates the menu icon from their contact. */
class VoiceSession(private val activity: ChatActivity) : (ChatUser?) -> Unit {
    override fun invoke(user: ChatUser?) {
        user?.resolveContactItem(ChatMenuIconUpdater(activity))
    }
}
