/*
 * Wraps three sign-in steps as suspend lambdas that take a CoroutineScope, so a caller can hand
 * each one to a coroutine builder such as launch. Each instance holds its screen and input, and
 * invoking it runs one suspend call with them.
 */
package account.signin.tasks

import com.tz.android.account.ui.InputVerificationCodeFragment
import com.tz.android.account.ui.SetPasswordFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Registration: sets the password (SetPasswordFragment mode 0). */
class PasswordSubmitCoroutine(
    private val fragment: SetPasswordFragment,
    private val password: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Forwards to setPassword with the held fragment and password, so the lambda finishes when
     * that call does.
     */
    override suspend fun invoke(scope: CoroutineScope) = setPassword(fragment, password)
}

/** Forgotten password: sets the new password (SetPasswordFragment other modes). */
class PasswordUpdateCoroutine(
    private val fragment: SetPasswordFragment,
    private val password: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Has the same shape as the submit step but calls resetPassword, so the screen's mode decides
     * which class a caller builds.
     */
    override suspend fun invoke(scope: CoroutineScope) = resetPassword(fragment, password)
}

/** Checks the typed verification code. */
class VerificationCodeCoroutine(
    private val fragment: InputVerificationCodeFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes only the fragment to verifyPhoneNumber, so whatever is checked is reached through
     * that fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) = InputVerificationCodeFragment.verifyPhoneNumber(fragment)
}
