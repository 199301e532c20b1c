package com.tz.android.businessline.chat

import android.view.View
import app.chat.ui.CreateChatContactTargetHolder
import app.contactsearch.ContactEntry

/** A tapped search result becomes a recipient: the typed text is cleared and the list hidden. */
class ResultClickListener(
    private val activity: CreateChatActivity,
    private val entry: ContactEntry
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val number = entry.phoneNumber ?: return
        activity.contactSelector?.let {
            it.inputField.setText("")
            it.addTarget(CreateChatContactTargetHolder.PhoneNumberTarget(entry.displayName, number, null))
        }
        activity.binding.searchResultList.visibility = View.GONE
    }
}
