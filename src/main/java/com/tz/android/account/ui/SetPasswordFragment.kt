/*
 * Shows the password entry step either for registration (business type 0) or for a forgotten
 * password (type 1), reading the phone number, confirm code and type from the fragment arguments
 * in onViewCreated. The type picks the title and description texts, the page name and where the
 * toolbar's left menu goes. The confirm button is enabled only while the password length is 6 to
 * 20, and its clicks go to a ClickDispatcher2. The companion's tryLockSelectPhoneNumber runs
 * submitPassword in the fragment's lifecycle scope, which locks the subscription's phone number
 * and then finishes the activity or shows a failure dialog.
 */
package com.tz.android.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import account.signin.tasks.ClickDispatcher2
import app.account.BaseFragment
import app.api.ApiService2
import app.hub.SubscriptionHelper
import me.easyline.call.text.R
import com.tz.android.businessline.widget.PasswordEditText
import com.tz.lib.widget.TZUILoadingButton
import com.tz.lib.widget.TZUIToolbar
import kotlinx.coroutines.launch
import me.syvovik.im.core.edgehttp.isSuccess

class SetPasswordFragment : BaseFragment() {

    /**
     * Emptied by clearCache, which onDestroyView calls so no entries outlive the view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    var phoneNumber: String = ""
    var confirmCode: String = ""
    var businessType = 0

    override fun getPageName(): String {
        // Type 0 maps to the registration page name and type 1 to the forgotten-password one; any
        // other value gives an empty name.
        return if (businessType == 0) {
            "Page_Registered_Password_Enter"
        } else if (businessType == 1) {
            "Page_Foreget_Password_Enter"
        } else {
            ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateView(inflater, container, R.layout.fragment_set_password)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup sits behind the resumed flag: the first call sets it, so a later onViewCreated
        // with the flag still true skips the argument reads and listener wiring.
        if (!resumed) {
            resumed = true
            phoneNumber = arguments?.getString("phoneNumber") ?: ""
            confirmCode = arguments?.getString("confirm_code") ?: ""
            // Bundle.getInt returns 0 for a missing key, so DEFAULT_BUSINESS_TYPE is used only
            // when there are no arguments at all.
            businessType = arguments?.getInt("business_type") ?: DEFAULT_BUSINESS_TYPE

            if (businessType == 0) {
                view.findViewById<TextView>(R.id.tv_set_password).setText(R.string.set_password)
                view.findViewById<TextView>(R.id.tv_set_password_desc).setText(R.string.set_password_desc)
            } else if (businessType == 1) {
                view.findViewById<TextView>(R.id.tv_set_password).setText(R.string.set_new_password)
                view.findViewById<TextView>(R.id.tv_set_password_desc).setText(R.string.set_new_password_desc)
            }

            // Posting defers the focus request until the view has been attached and laid out.
            view.findViewById<PasswordEditText>(R.id.et_input_password).post {
                view.findViewById<PasswordEditText>(R.id.et_input_password).requestFocus()
            }

            view.findViewById<PasswordEditText>(R.id.et_input_password).addTextChangedListener(afterTextChanged = {
                view.findViewById<TZUILoadingButton>(R.id.tv_confirm_password).run {
                    // Recomputed after every edit: 5 characters leaves the button disabled, 6
                    // through 20 enable it, 21 disables it again.
                    isEnabled = (view.findViewById<PasswordEditText>(R.id.et_input_password).length() in 6..20)
                }
            })

            view.findViewById<TZUILoadingButton>(R.id.tv_confirm_password).setOnClickListener(ClickDispatcher2(this, 3))

            // Registration leaves the whole activity; other types pop back to login_dest, keeping
            // login_dest itself on the stack because inclusive is false.
            view.findViewById<TZUIToolbar>(R.id.toolbar_set_password).setOnLeftMenuClickListener {
                if (businessType == 0) {
                    lifecycleActivity?.finish()
                } else {
                    findNavController().popBackStack(R.id.login_dest, false)
                }
            }
        }
    }

    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    internal suspend fun submitPassword() {
        val subscription = SubscriptionHelper.loadPhoneNumber()
        // With no subscription the dialog is shown and the method returns before the button enters
        // its loading state, so there is nothing to restore.
        if (subscription == null) {
            SubscriptionHelper.navigationHandler?.showDialog(
                lifecycleActivity,
                "page_set_password",
                null
            )
            return
        }
        // The loading state stays until the suspending lockNumber call returns, then showContent
        // restores the button before either outcome is handled.
        cachedView?.findViewById<TZUILoadingButton>(R.id.tv_confirm_password)?.showLoading()
        val serviceResponse = ApiService2.lockNumber(
            subscription.countryCode,
            subscription.phoneNumber,
            subscription.providerId.toString()
        )
        try {
            cachedView?.findViewById<TZUILoadingButton>(R.id.tv_confirm_password)?.showContent()
            // On success the activity is finished and the phone-number dialog is shown with the
            // subscription; any other response shows the set-password dialog keyed
            // lockFailedAfterSetPassword.
            if (isSuccess(serviceResponse)) {
                lifecycleActivity?.finish()
                SubscriptionHelper.navigationHandler?.showPhoneNumberDialog(
                    lifecycleActivity,
                    subscription,
                    null,
                    null
                )
            } else {
                SubscriptionHelper.navigationHandler?.showDialog(
                    lifecycleActivity,
                    "page_set_password",
                    "lockFailedAfterSetPassword"
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val DEFAULT_BUSINESS_TYPE = 0;

        /** After the password is set: locks the selected phone number (submitPassword). */
        fun tryLockSelectPhoneNumber(fragment: SetPasswordFragment) {
            // Bound to lifecycleScope, so the submit is cancelled if the fragment's lifecycle is
            // destroyed while lockNumber is still suspended.
            fragment.lifecycleScope.launch { fragment.submitPassword() }
        }
    }

}
