/*
 * After a phone lookup, starts verification for a registered number. Otherwise it clears the
 * loading state, shows a not-found toast, and reveals a live chat button wired to a click
 * dispatcher.
 */
package account.signin.tasks

import android.view.View
import app.toast.Toaster
import com.tz.android.account.ui.InputPhoneNumberFragment
import com.tz.android.businessline.widget.LiveChatFloatView
import me.easyline.call.text.R

suspend fun InputPhoneNumberFragment.phoneNumberLookup(mainView: View) {
    val registered = InputPhoneNumberFragment.checkPhoneRegistered(this)
    if (registered) {
        InputPhoneNumberFragment.sendVerificationCode(this)
    } else {
        // Loading is hidden here only. The registered branch leaves it to the verification step.
        hideLoading()
        Toaster.showResource(R.string.phone_number_not_exists)
        mainView.findViewById<LiveChatFloatView>(R.id.live_chat_float).visibility = View.VISIBLE
        mainView.findViewById<LiveChatFloatView>(R.id.live_chat_float).setOnClickListener(ClickDispatcher3(this, 0))
    }
}
