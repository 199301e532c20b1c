/*
 * Suspending wrapper that runs InputVerificationCodeFragment's static phone number verification
 * for the given fragment.
 */
package account.signin.tasks

import com.tz.android.account.ui.InputVerificationCodeFragment

class VerifyPhoneNumberContinuation(private val fragment: InputVerificationCodeFragment) {

    suspend fun run() {
        InputVerificationCodeFragment.verifyPhoneNumber(fragment)
    }
}
