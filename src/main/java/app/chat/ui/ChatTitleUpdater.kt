/*
 * Applies a display name to the chat screen's title and avatar initial.
 */
package app.chat.ui

import app.util4.AppUtils
import app.drawable.BadgeDrawable2
import com.tz.android.businessline.chat.ChatActivity

class ChatTitleUpdater(
    private val activity: ChatActivity
) : (String?) -> Unit {
    override fun invoke(displayName: String?) {
        // A null name clears the title, and the initial is then computed from that same null by
        // AppUtils.getContactInitial.
        activity.binding.titleText.text = displayName
        // The initial is redrawn only for a BadgeDrawable2 background.
        when(val d = activity.binding.avatarView.background) {
            is BadgeDrawable2 -> d.setName(AppUtils.getContactInitial(displayName).toString())
            else -> {}
        }
    }
}
