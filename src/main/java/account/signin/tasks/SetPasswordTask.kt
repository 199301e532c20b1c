/*
 * Finishes registration by setting the password through AccountService, then restores the confirm
 * button and branches on the result. Success logs event 14 with State success to both analytics
 * helpers, then either starts the chat connection or goes on to lock a phone number. Failure shows
 * the server reason and logs the same event with State Fail.
 */
package account.signin.tasks

import app.account.AccountService
import app.analytics.FacebookHelper
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.toast.Toaster
import com.tz.android.account.ui.SetPasswordFragment
import com.tz.android.businessline.core.model.response.isInTeam
import com.tz.android.businessline.core.model.response.isSubscriptionExpired
import com.tz.lib.widget.TZUILoadingButton
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun setPassword(fragment: SetPasswordFragment, password: String) {
    val model = AccountService.setPassword(fragment.phoneNumber, password, fragment.confirmCode)
    try {
        fragment.view?.findViewById<TZUILoadingButton>(R.id.tv_confirm_password)?.showContent()

        if (isSuccess(model)) {
            val map = hashMapOf(Pair("State", "success"))
            AnalyticsLogger.logEvent(14, map)
            FacebookHelper.sendEvent("Registered_PasswordState", map)

            // Users whose subscription has expired, or who are in a team, skip number locking and
            // go straight to chat connection init. Everyone else continues through
            // tryLockSelectPhoneNumber.
            if (AccountHolder.currentUser?.isSubscriptionExpired == true ||
                AccountHolder.currentUser?.isInTeam == true
            ) {
                ChatConnectionBridge.control?.init(fragment.requireContext())

            } else {
                SetPasswordFragment.tryLockSelectPhoneNumber(fragment)
            }

        } else {
            Toaster.showText(model?.reason)

            val map = hashMapOf(Pair("State", "Fail"))
            AnalyticsLogger.logEvent(14, map)
            FacebookHelper.sendEvent("Registered_PasswordState", map)
        }
    } catch (ignore: Throwable) {
        ignore.printStackTrace()
    }
}
