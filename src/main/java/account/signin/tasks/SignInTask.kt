/*
 * Signs in with a phone number and password, then routes on the response errCode. Code 0 shows the
 * chat dialog and leaves the subscription check to an event subscriber. Code 6101 flags the
 * password field. Any other code, including a null response, shows a generic failure toast. Both
 * failure paths log event 15 with State Fail and refresh the live-chat float.
 */
package account.signin.tasks

import app.account.AccountService
import app.analytics.FacebookHelper
import app.chat.util.AnalyticsLogger
import app.toast.Toaster
import com.tz.android.account.ui.LoginFragment
import com.tz.android.businessline.core.ELBaseAct
import com.tz.lib.widget.TZUILoadingButton
import me.easyline.call.text.R
import me.syvovik.app.im.datatype.DTLoginResponse
import org.greenrobot.eventbus.EventBus

suspend fun doSignIn(fragment: LoginFragment, phoneNum: String, password: String) {
    // Returns before the login call when the fragment has no context, so no UI is touched.
    val ctx = fragment.context ?: return
    val result: DTLoginResponse? = AccountService.loginByPhoneNumber(ctx, phoneNum, password)
    fragment.view?.findViewById<TZUILoadingButton>(R.id.tv_sign_in)?.showContent()
    when (result?.errCode) {
        0 -> {
            if (fragment.context is ELBaseAct) {
                (fragment.context as ELBaseAct).showChatDialog()
            }
            // The subscription check runs once the user info update event arrives
            EventBus.getDefault().register(SubscriptionCheckTask(fragment))
        }

        6101 -> {
            fragment.setPasswordErrorVisible(true)
            val map = hashMapOf(Pair("State", "Fail"))
            AnalyticsLogger.logEvent(15, map)
            FacebookHelper.sendEvent("Login_Result", map)
            with(LoginFragment) { fragment.updateLiveChatFloat() }
        }

        else -> {
            Toaster.showResource(R.string.login_failed)
            val map = hashMapOf(Pair("State", "Fail"))
            AnalyticsLogger.logEvent(15, map)
            FacebookHelper.sendEvent("Login_Result", map)
            with(LoginFragment) { fragment.updateLiveChatFloat() }
        }
    }
}
