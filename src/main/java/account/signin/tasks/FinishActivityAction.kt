/*
 * Finishes the activity hosting the fragment when invoked, and does nothing while the fragment is
 * detached.
 */
package account.signin.tasks

import com.tz.android.account.ui.InputPhoneNumberFragment

class FinishActivityAction (private val fragment: InputPhoneNumberFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        fragment.lifecycleActivity?.finish()
    }
}
