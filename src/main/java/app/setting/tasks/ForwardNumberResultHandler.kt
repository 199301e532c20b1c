/*
 * Handles contacts picked for the forwarding number on CallForwardNumberEditActivity. Only the
 * first entry is used: its number is normalized as a US number and checked locally with
 * isACNumber. If that check passes, a coroutine asks the server whether the number is available.
 * Only then is it stored in activity.editingValue.phoneNum and shown formatted in the number
 * field. Either rejection shows the same "not supported" toast, and an empty list does nothing.
 */
package app.setting.tasks

import android.widget.EditText
import app.api.ApiService2
import com.tz.android.businessline.setting.CallForwardNumberEditActivity
import app.contactsearch.ContactEntry
import app.contactsearch.ItemsCallback
import me.easyline.call.text.R
import phone.formatPhoneNumber
import phone.isACNumber
import phone.normalizeUsNumber
import app.toast.Toaster
import app.chat.util.CoroutineUtils

class ForwardNumberResultHandler(private val activity: CallForwardNumberEditActivity) : ItemsCallback {
    override fun onItemsLoaded(contactEntries: List<ContactEntry>) {
        if (contactEntries.isNotEmpty()) {
            // A null phone number is normalized from an empty string instead of throwing.
            var phoneNumber = contactEntries[0].phoneNumber
            var number = normalizeUsNumber(phoneNumber ?: "")
            if (isACNumber(number)) {
                // The availability check is a network call, so it runs in a coroutine and the
                // callback returns at once.
                CoroutineUtils.launch(CoroutineUtils.scope(), null, {
                    var checkPhoneResponse = ApiService2.checkPhone(number)
                    if (checkPhoneResponse?.data?.isAvailable() == true) {
                        activity.editingValue.phoneNum = number
                        if (!contactEntries[0].displayName.isNullOrEmpty()) {
                            // The tag is set only for contacts with a display name, and it is set
                            // before setText so it is already on the field when the text changes;
                            // both branches show the same formatted number.
                            activity.findViewById<EditText>(R.id.number_edit_text).setTag("showingContactName")
                            activity.findViewById<EditText>(R.id.number_edit_text).setText(formatPhoneNumber(number, false))
                        } else {
                            activity.findViewById<EditText>(R.id.number_edit_text).setText(formatPhoneNumber(number, false))
                        }
                    } else {
                        Toaster.showText(activity.resources.getString(R.string.this_number_is_not_supported_for_use))
                    }
                })
            } else {
                Toaster.showText(activity.resources.getString(R.string.this_number_is_not_supported_for_use))
            }
        }
    }
}
