/*
 * Handles the two choices of the add-contact bottom sheet: opening a blank contact editor or
 * picking an existing phone contact.
 */
package app.contact3

import android.content.Intent
import app.dialog.BottomSheetDialog
import app.hub.ContactBridge
import com.tz.android.businessline.contact.ContactEditActivity

class DialogChoiceListener(val fragment: ContactFragment) : BottomSheetDialog.OnSheetItemSelectedListener {

    override fun onItemSelected(dialog: BottomSheetDialog, item: Int) {
        when (item) {
            // Choice 0 opens a fresh ContactEditActivity; pendingItem is cleared right after the
            // start request, before the activity is built.
            0 -> {
                fragment.apply {
                    val intent = Intent(context!!, ContactEditActivity::class.java)
                    context!!.startActivity(intent)
                }
                ContactEditActivity.pendingItem = null

            }
            // When no actions are registered this does nothing; any other choice value is ignored.
            1 -> {
                ContactBridge.actions?.pickContact(fragment.context!!,
                        ContactBridge.ContactSource.Phone, ContactPickCallback(fragment), false)
            }
        }
    }
}
