/*
 * Receives contacts picked from the phone and, when hosted by a BaseChatActivity, shows that
 * activity's dialog. It then queries the contacts asynchronously and chains into
 * RefreshCallbackRunner.
 */
package app.contact3

import com.tz.android.easycontact.module.ContactItem
import app.contact2.EasyContact
import app.hub.ResultCallback
import app.chat.ui2.BaseChatActivity

class ContactPickCallback(val fragment: ContactFragment) : ResultCallback<List<ContactItem>> {
    override fun onResult(contacts: List<ContactItem>?, error: Throwable?) {
        // A null result returns early, so no dialog is shown and nothing is queried.
        contacts ?: return
        if (fragment.context is BaseChatActivity) {
            (fragment.context as BaseChatActivity).showDialogWithDefaults()
        }
        EasyContact.getInstance().ecOperateHelper.queryContactsAsync(contacts,
                RefreshCallbackRunner(fragment)
        )
    }

}
