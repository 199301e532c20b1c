/*
 * Decides the next sign-up step from two suspending checks. An unsupported number shows an inline
 * error, a registered one offers a dialog to log in instead, and any other number gets a
 * verification code.
 */
package account.signin.tasks

import android.view.View
import app.chat.ui.CommonUtils
import com.tz.android.account.ui.InputPhoneNumberFragment
import com.tz.android.businessline.widget.ELFormInputItem
import me.easyline.call.text.R

suspend fun InputPhoneNumberFragment.registeredNumberCheck(v: View) {
    // Both checks run before branching and outside the try, so a failure in either one reaches the
    // caller. Availability is tested first: a number that is both registered and unsupported shows
    // only the error.
    val registered = InputPhoneNumberFragment.checkPhoneRegistered(this)
    val available = InputPhoneNumberFragment.checkPhoneAvailable(this)
    try {
        if (!available) {
            val phoneNumber = v.findViewById<ELFormInputItem>(R.id.et_input_phone_number_input_item)
            phoneNumber.error = getString(R.string.this_number_is_not_supported_for_reg)
            hideLoading()
        } else if (registered) {
            hideLoading()
            // The confirm button uses action 0, which shows the current account's fragment and
            // finishes the activity.
            CommonUtils.showConfirmCancelDialog(lifecycleActivity,
                R.string.registered_number,
                R.string.registered_number_desc,
                R.string.guide_log_in,
                ActionClickListener(target = this, action = 0)
            )
        } else {
            InputPhoneNumberFragment.sendVerificationCode(this)
        }
    } catch (e: Throwable) {
        // failures are ignored
    }
}
