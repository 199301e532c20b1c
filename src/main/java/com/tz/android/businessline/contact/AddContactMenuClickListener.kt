package com.tz.android.businessline.contact

import app.contact2.EasyContact
import app.contact2.QueryCallback
import app.dialog.BottomSheetDialog
import app.hub.ContactBridge
import app.hub.ResultCallback
import com.tz.android.easycontact.module.ContactItem

/**
 * The add menu of the contact list: 0 opens the editor for a new contact, 1 imports contacts
 * picked from the phone and then reloads the list.
 */
class AddContactMenuClickListener(val activity: ContactListActivity) : BottomSheetDialog.OnSheetItemSelectedListener {
    override fun onItemSelected(dialog: BottomSheetDialog, item: Int) {
        when (item) {
            0 -> {
                ContactEditActivity.pendingItem = null
                activity.startActivity(android.content.Intent(activity, ContactEditActivity::class.java))
            }
            1 -> ContactBridge.actions?.pickContact(activity, ContactBridge.ContactSource.Phone, object : ResultCallback<List<ContactItem>> {
                override fun onResult(result: List<ContactItem>?, error: Throwable?) {
                    result ?: return
                    EasyContact.getInstance().ecOperateHelper.queryContactsAsync(result, object : QueryCallback {
                        override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
                            activity.init()
                        }
                    })
                }
            }, false)
        }
    }
}
