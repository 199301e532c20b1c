/*
 * Handles a contact-picker result for the call menu by reading only the first contact's number and
 * normalizing it. A number that fails isACNumber is rejected at once with an error on the cached
 * tvOption4Value input and a cleared callee. Otherwise a progress dialog is shown while a
 * coroutine asks ApiService2.checkPhone about the number. The coroutine then writes the formatted
 * number into that input, and either sets callMenuCmd's callee or clears it and shows the error.
 * Every path that reaches a decision ends by passing callMenuCmd to onCmdChanged.
 */
package app.callmenu.ui

import app.api.ApiService2
import app.base.BaseActivity
import app.chat.ui2.BaseChatActivity
import app.chat.util.CoroutineUtils
import app.contactsearch.ContactEntry
import app.contactsearch.ItemsCallback
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.CheckPhoneAvailableResponse
import com.tz.android.businessline.setting.view.MenuOptionView
import com.tz.android.businessline.widget.ELFormInputItem
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

/**
 * Fills the callee field of a MenuOptionView from the first picked contact. The contact is
 * accepted only when it passes isACNumber and the server reports it as available.
 */
class PhoneCheckCallback(
    val optionView: MenuOptionView
): ItemsCallback {
    /**
     * An empty list does nothing, so no field, callee or listener is touched.
     */
    override fun onItemsLoaded(items: List<ContactEntry>) {

        if (items.isNotEmpty()) {
            // A contact with no phone number is normalized as an empty string.
            val normalCalleePhone = AppUtils.normalizeUsNumber(items[0].phoneNumber?:"")

            if (AppUtils.isACNumber(normalCalleePhone)) {
                // When the view's context is not a BaseChatActivity, no dialog is shown and the
                // later dismissDialog call is skipped as well.
                val ownerActivity = (optionView.getContext() as? BaseChatActivity)

                ownerActivity?.also {
                    BaseActivity.showDialogWithDefaults(it, 0, 3)
                }

                CoroutineUtils.launch(internalScope = CoroutineUtils.getScope()) {
                    val apiResponse = ApiService2.checkPhone(AppUtils.normalizeUsNumber(normalCalleePhone))
                    // The number counts as available only if the call succeeded and the response
                    // data reports isAvailable() as true. Null data or a null flag count as
                    // unavailable.
                    val available = apiResponse.isSuccess()
                            && (apiResponse?.data as CheckPhoneAvailableResponse?)?.isAvailable() == true

                    if (available){
                        val calleeField = optionView.getCachedView(R.id.tvOption4Value) as ELFormInputItem
                        calleeField.editText?.setText(AppUtils.formatPhoneNumber(normalCalleePhone, false))
                        calleeField.editText?.setTag(items[0])
                        // The callee is built from the contact's raw phone number, not the
                        // normalized one, by prefixing "1-" to its national form.
                        optionView.callMenuCmd?.callee = "1-${AppUtils.toNationalNumber(items[0].phoneNumber ?: "")}"
                    } else {
                        val calleeField = optionView.getCachedView(R.id.tvOption4Value) as ELFormInputItem
                        calleeField.editText?.setText(AppUtils.formatPhoneNumber(normalCalleePhone, false))
                        calleeField.editText?.setTag(items[0])
                        // The rejected number is still shown and the contact is still stored as
                        // the tag, so the error sits next to the picked number.
                        calleeField.error = optionView.getResources().getString(R.string.this_number_is_not_supported_for_use)
                        optionView.callMenuCmd?.callee = null
                    }

                    (optionView.getContext() as? BaseChatActivity)?.dismissDialog()
                    // This runs after callee is set in both branches, so the listener sees the
                    // final value, which is null when the number was rejected.
                    optionView.onCmdChanged?.invoke(optionView.callMenuCmd)
                }

            } else {
                // No server call is made on this path, and the field's text and tag are left as
                // they were.
                val calleeField = optionView.getCachedView(R.id.tvOption4Value) as ELFormInputItem
                calleeField.error = optionView.getResources().getString(R.string.this_number_is_not_supported_for_use)
                optionView.callMenuCmd?.callee = null
                optionView.onCmdChanged?.invoke(optionView.callMenuCmd)

            }


        }

    }
}
