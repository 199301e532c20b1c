/*
 * Offers a chat user's feature only when the user has a phone-number account, resolving its
 * contact item into a ChatFeatureCallback; otherwise a toast reports it as unsupported.
 */
package app.chat.ui

import app.chat.getPhoneNumberAccount
import app.chat.resolveContactItem
import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatUser

class ChatUserFeatureAction(
    private val chatActivity: ChatActivity
) : (ChatUser?) -> Unit {
    override fun invoke(user: ChatUser?) {
        when {
            // A null user fails this check and falls to the unsupported toast.
            user?.getPhoneNumberAccount() != null -> {
                user?.resolveContactItem(ChatFeatureCallback(chatActivity))
            }
            else -> {
                Toaster.showText("Unsupported Feature!!")
            }
        }
    }
}
