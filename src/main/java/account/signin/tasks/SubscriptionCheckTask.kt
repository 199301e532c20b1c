/*
 * Decides where a newly signed-in user goes once account info is available. An instance is
 * registered with EventBus after login, and the first EasyLineUserInfoUpdateEvent delivered on the
 * main thread calls run. Subscribed users get the keyboard hidden, chat connection init and a
 * success log entry. Other users have phone-number availability checked, and PhoneNumberCallback
 * shows the matching dialog and finishes the activity.
 */
package account.signin.tasks

import app.analytics.FacebookHelper
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.SubscriptionHelper
import app.util4.AppUtils
import com.tz.android.account.ui.LoginFragment
import com.tz.android.businessline.core.ELBaseAct
import com.tz.android.businessline.core.model.response.EasyLineUserInfo
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.core.model.response.hasSubscribed
import me.syvovik.app.im.log.TZLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class SubscriptionCheckTask(private val fragment: LoginFragment) : Runnable {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEasyLineUserInfoUpdateEvent(event: AccountHolder.EasyLineUserInfoUpdateEvent) {

        TZLog.i("LoginModule #LoginFragment", "onEasyLineUserInfoUpdateEvent")

        run()
    }

    override fun run() {
        // Unregistering before any other work means later user-info updates never reach this
        // instance again, so the check fires once per registration.
        EventBus.getDefault().unregister(this)

        val user: EasyLineUserInfo? = AccountHolder.currentUser
        // With no current user nothing else happens, and because the subscriber is already
        // unregistered, no later event retries the check.
        if (user != null) {
            if (fragment.context is ELBaseAct) {
                (fragment.context as ELBaseAct).dismissChatDialog()
            }

            if (!user.hasSubscribed()) {
                SubscriptionHelper.checkPhoneNumberAvailable(PhoneNumberCallback(fragment))

            } else {
                AppUtils.hideKeyboard(fragment.context!!)

                ChatConnectionBridge.control?.init(fragment.requireActivity())

                val map = hashMapOf(Pair("State", "success"))
                AnalyticsLogger.logEvent(15, map)
                FacebookHelper.sendEvent("Login_Result", map)
            }
        }
    }

    /**
     * Receives the result of checkPhoneNumberAvailable. A non-null number opens the phone-number
     * dialog for it, and null opens the dialog tagged page_login. In both cases the hosting
     * activity is finished right after.
     */
    class PhoneNumberCallback(private val fragment: LoginFragment) : (PhoneNumber?) -> Unit {
        override fun invoke(phoneNumber: PhoneNumber?) {
            if (phoneNumber != null) {
                TZLog.i(
                    "LoginModule #LoginFragment",
                    "no subscribe, and phone number" + SubscriptionHelper.loadPhoneNumber() + " available"
                )
                SubscriptionHelper.navigationHandler
                    ?.showPhoneNumberDialog(
                        fragment.activity,
                        phoneNumber,
                        "LoginFragment",
                        "no Subscribe"
                    )
                fragment.activity?.finish()
            } else {
                TZLog.i(
                    "LoginModule #LoginFragment",
                    "no subscribe, and phone number" + SubscriptionHelper.loadPhoneNumber() + " not available"
                )
                SubscriptionHelper.navigationHandler
                    ?.showDialog(fragment.activity, "page_login", null)
                fragment.activity?.finish()
            }
        }
    }
}
