/*
 * Attached to one input of the port-in form, this watcher clears that input's error on each edit
 * and then decides whether submit is enabled. It checks the phone number and then nine text fields
 * in a fixed order, and the first empty one disables the button and ends the check. The button is
 * enabled only when all of them have content.
 */
package app.setting.tasks

import android.view.View

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.tz.android.businessline.setting.PortInFormActivity
import com.tz.android.businessline.widget.ELFormInputItem
import com.tz.android.businessline.widget.NumberEditText
import me.easyline.call.text.R

class PortInFormTextWatcher(private val item: ELFormInputItem, private val activity: PortInFormActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // The submit button is only enabled once every form field has a value.
    override fun afterTextChanged(s: Editable?) {
        // A validation error on the edited field disappears with its first change.
        if (item.error != null) {
            item.error = null
        }

        val tvSubmitBtn = activity.findViewById<View>(R.id.tv_submit_btn) as TextView

        // The phone field is read through getACPhoneNumber() rather than its raw text.
        val phoneNumber = (activity.findViewById<View>(R.id.ev_phone_number_value) as NumberEditText).getACPhoneNumber()
        // A null or empty value disables submit whatever the other fields hold.
        if (phoneNumber.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        // editText!! throws if a form item has no inner EditText; isNullOrEmpty does not trim, so
        // whitespace-only text counts as filled.
        var temp = (activity.findViewById<View>(R.id.ev_email) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp = (activity.findViewById<View>(R.id.ev_first_name) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp = (activity.findViewById<View>(R.id.ev_last_name) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp =
            (activity.findViewById<View>(R.id.ev_billing_address_house_number) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp =
            (activity.findViewById<View>(R.id.ev_billing_address_street_name) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp = (activity.findViewById<View>(R.id.ev_city) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp = (activity.findViewById<View>(R.id.ev_state_code) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp = (activity.findViewById<View>(R.id.ev_zip_code) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        temp = (activity.findViewById<View>(R.id.ev_country_name) as ELFormInputItem).editText!!.text
        if (temp.isNullOrEmpty()) {
            tvSubmitBtn.isEnabled = false
            return
        }

        // Reached only when all ten checks pass; for example, clearing the city later stops at the
        // city check and disables the button again.
        tvSubmitBtn.isEnabled = true
    }

}
