/*
 * Swaps the icon at the end of the chat menu button depending on whether a contact is known. A
 * null contact gets the "more" icon and any contact gets the members icon.
 */
package app.chat.ui

import android.graphics.Rect
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easycontact.module.ContactItem
import me.easyline.call.text.R

class ChatMenuIconUpdater(val activity: ChatActivity) : (ContactItem?)->Unit {

    override operator fun invoke(contactItem: ContactItem?) {
        if(contactItem == null) {
            val d = activity.getDrawable(R.drawable.icon_chat_more_l)
            // This converts 16 dp to pixels, rounded to the nearest pixel. For example, density
            // 2.75 gives 44 + 0.5 = 44.5, which truncates to 44. Explicit bounds are needed
            // because setCompoundDrawables draws using the drawable's own bounds.
            val size = (16 * activity.resources.displayMetrics.density + 0.5f).toInt()
            d?.bounds = Rect(0, 0, size, size)
            activity.binding.menuButton.setCompoundDrawables(null, null, d, null)
        }
        else {
            val d = activity.getDrawable(R.drawable.icon_message_members)
            val size = (16 * activity.resources.displayMetrics.density + 0.5f).toInt()
            d?.bounds = Rect(0, 0, size, size)
            activity.binding.menuButton.setCompoundDrawables(null, null, d, null)
        }
    }

}
