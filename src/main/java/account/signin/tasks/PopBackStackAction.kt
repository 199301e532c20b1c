/*
 * Pops the navigation back stack of the given fragment when invoked as a plain lambda.
 */
package account.signin.tasks

import androidx.navigation.fragment.findNavController
import com.tz.android.account.ui.InputPhoneNumberFragment

class PopBackStackAction(private val fragment: InputPhoneNumberFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        fragment.findNavController().popBackStack()
    }
}
