/*
 * Suspending wrapper that runs InputVerificationCodeFragment's static resend of the verification
 * code for the given fragment.
 */
package account.signin.tasks

import com.tz.android.account.ui.InputVerificationCodeFragment

class ResendVerificationCodeContinuation(private val fragment: InputVerificationCodeFragment) {

    suspend fun run() {
        InputVerificationCodeFragment.reSendVerificationCode(fragment)
    }
}
