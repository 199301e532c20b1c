/*
 * Routes contact operations through one nullable ContactActions held in actions. The pick, load,
 * load-by-numbers and lookup queries answer through ResultCallback with a list of ContactItem or
 * an error, while requestContact reports through ContactSaveHandler.
 */
package app.hub

import android.content.Context
import app.contact2.QueryCallback
import app.calllog.ui.ContactSaveHandler
import com.tz.android.businessline.chat.OfficialMessageActivity
import com.tz.android.easycontact.module.ContactItem

object ContactBridge {
    interface ContactActions {
        fun openOfficial(activity: OfficialMessageActivity)
        fun openChat(context: Context, contactId: String)
        fun sendInvite(from: String, to: String, message: String, from2: QueryCallback?)
        fun pickContact(ctx: Context, source: ContactSource, callback: ResultCallback<List<ContactItem>>, singleChoice: Boolean)
        fun loadContacts(context: Context, source: ContactSource, callback: ResultCallback<List<ContactItem>>, page: Boolean)
        fun loadContactsByNumbers(numbers: List<String>, callback: ResultCallback<List<ContactItem>>, refresh: Boolean)
        fun lookupContact(phone: String, callback: ResultCallback<List<ContactItem>>)
        fun requestContact(phone: String, name: String, callback: ContactSaveHandler)
        fun callContact(context: Context, contact: ContactItem)
        fun selectContact(contact: ContactItem)
    }

    /**
     * Chooses which contact store pickContact and loadContacts read from.
     */
    enum class ContactSource {
        Inner, Phone
    }

    /**
     * Null until assigned; callers must check it before use.
     */
    @JvmField
    var actions: ContactActions? = null
}
