/*
 * Fills the business-card views of a chat list item from a message whose content is a
 * ChatMessage.BusinessCard.
 */
package app.chat

import ui.ChatMessageItemView as ChatMsgListItemView
import com.tz.android.easychat.module.ChatMessage
import me.easyline.call.text.R

internal class BusinessCardBinder(private val msgItemView: ChatMsgListItemView) {
    fun bindBusinessCard(message: ChatMessage) {
        // Any other content type returns without touching the views, so they keep whatever text
        // they held before.
        if (message.msgContent is ChatMessage.BusinessCard) {
            msgItemView.MBA_TBC_name.text = (message.msgContent as ChatMessage.BusinessCard).name.toString()

            // Each field goes into a format string resource as its argument, and toString() turns
            // a null field into the text "null" instead of failing.
            msgItemView.MBA_TBC_company.text = msgItemView.resources.getString(R.string.Company_xxx,
                (message.msgContent as ChatMessage.BusinessCard).company.toString())

            msgItemView.MBA_TBC_phone.text = msgItemView.resources.getString(R.string.Phone_xxx,
                (message.msgContent as ChatMessage.BusinessCard).number.toString())

            msgItemView.MBA_TBC_email.text = msgItemView.resources.getString(R.string.Email_xxx,
                (message.msgContent as ChatMessage.BusinessCard).email.toString())

            msgItemView.MBA_TBC_address.text = msgItemView.resources.getString(R.string.Address_xxx,
                (message.msgContent as ChatMessage.BusinessCard).address.toString())

            msgItemView.MBA_TBC_tip.text = msgItemView.resources.getString(R.string.business_card)
        }
    }
}
