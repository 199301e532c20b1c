package account.signin.tasks

import com.tz.android.account.ui.InputPhoneNumberFragment
import com.tz.android.businessline.widget.NumberEditText
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import permission.PermissionRequest
import app.util3.TelephonyUtil

/**
 * Fills the phone field from the SIM when phone-number permission is granted; a denial leaves the
 * field as it was.
 */
class SimPhoneNumberGrantListener (private val fragment: InputPhoneNumberFragment) :
    PermissionRequest.PermissionCallback {
    override fun onGranted() {
        val number = TelephonyUtil.getFullPhoneNumber()
        TZLog.i(TAG, "read sim phone number = $number")
        // Fills only a non-empty number for which number.startsWith("1", false) is false; nothing
        // happens once the fragment view is gone.
        if (number.isNotEmpty() && !number.startsWith("1", false)) {
            fragment.view?.findViewById<NumberEditText>(R.id.et_input_phone_number)
                ?.setText(number)
        }
    }

    override fun onDenied() {}

    companion object {
        private const val TAG = "LoginModule #InputPhoneNumberFragment"
    }
}
