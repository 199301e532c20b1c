/*
 * A single screen collects a phone number for one of two modes: registration (businessType 0) or
 * password reset (1). onViewCreated sets the toolbar, texts, policy links, back action and any
 * prefilled number for that mode. The screen enables the verify button only when the digits have a
 * plausible length. The companion's suspend functions do the network work: checking registration,
 * checking availability, and sending the SMS code before moving on to code entry. They read the
 * instance's phoneNumber and businessType and toggle its loading button, so that state must be set
 * before they are called.
 */
package com.tz.android.account.ui

import app.analytics.FacebookHelper
import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackSeventh
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.CheckPhoneAvailableResponse
import com.tz.android.businessline.widget.ELFormInputItem
import com.tz.android.businessline.widget.NumberEditText
import com.tz.lib.widget.TZUILoadingButton
import com.tz.lib.widget.TZUIToolbar
import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import app.account.BaseFragment
import kotlin.coroutines.suspendCoroutine
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess
import permission.PermissionRequest
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher
import account.signin.tasks.ClickDispatcher2
import account.signin.tasks.FinishActivityAction
import account.signin.tasks.PopBackStackAction
import account.signin.tasks.SimPhoneNumberGrantListener
import account.signin.tasks.ViewActionTask
import app.toast.Toaster
import app.util3.KeyboardUtils
import app.util3.TextSpanUtil

class InputPhoneNumberFragment : BaseFragment() {
    companion object {
        /**
         * Shared by every instance rather than kept per fragment; only the password-reset setup
         * assigns it, using the incoming "phoneNumber" argument.
         */
        var savedPhoneNumber: String? = null

        private const val TAG = "LoginModule #InputPhoneNumberFragment"

        /**
         * Turns the callback-based edgeGet into a suspend call: suspendCoroutine waits until
         * DtHttpResumeCallBackSeventh resumes the continuation, and the result is isSuccess of the
         * response, which may be null.
         */
        suspend fun checkPhoneRegistered(f: InputPhoneNumberFragment): Boolean {
            TZLog.i(TAG, "phoneNumber = ${f.phoneNumber}")
            val phoneNumber = f.phoneNumber
            val dtParams = ClientRequestParams()
            dtParams.add("phoneNum", phoneNumber)
            val response = suspendCoroutine<DtBaseModel<*>?> { continuation ->
                DtHttpUtil.edgeGet(
                    "/bussiness/user/checkPhoneReg",
                    ApiService2.buildSuffix,
                    dtParams,
                    false,
                    DtHttpResumeCallBackSeventh(continuation)
                )
            }
            return isSuccess(response)
        }

        /**
         * A null response or null data gives false; data of any other type than
         * CheckPhoneAvailableResponse makes the cast throw.
         */
        suspend fun checkPhoneAvailable(f: InputPhoneNumberFragment): Boolean {
            TZLog.i(TAG, "phoneNumber = ${f.phoneNumber}")
            return ApiService2.checkPhone(f.phoneNumber)?.let { response ->
                response.data as CheckPhoneAvailableResponse?
            }?.isAvailable() ?: false
        }

        /**
         * Shows the button spinner, derives a country code, sends the code, then hides the spinner
         * before choosing among success, the 6124 error and any other failure; any Throwable is
         * caught and only printed.
         */
        suspend fun sendVerificationCode(f: InputPhoneNumberFragment) {
            try {
                TZLog.i(TAG, "sendVerificationCode phoneNumber = ${f.phoneNumber}")
                f.showLoading()
                TZLog.i(TAG, "sendVerificationCode 1")

                // If the looked-up code is not a number, parseInt throws and the code falls back
                // to 1.
                val countryCode = runCatching {
                    Integer.parseInt(KeyboardUtils.getCountryCodeByPhoneNumber(f.phoneNumber))
                }.getOrElse {
                    it.printStackTrace()
                    1
                }

                TZLog.i(TAG, "sendVerificationCode 2")
                val response = ApiService2.sendSmsCode(
                    countryCode,
                    f.phoneNumber,
                    0
                )

                TZLog.i(TAG, "sendVerificationCode 3")
                f.hideLoading()

                TZLog.i(TAG, "sendVerificationCode 4")
                // On success the number and mode go to the code-entry destination. Error 6124 gets
                // its own message. Anything else shows the server's reason, which is null when the
                // response itself is null.
                when {
                    isSuccess(response) -> {
                        TZLog.i(TAG, "sendVerificationCode 4")
                        val phoneNumber = f.phoneNumber
                        val args = Bundle()
                        args.putString("phoneNumber", phoneNumber)
                        args.putInt("business_type", f.businessType)
                        f.findNavController()
                            .navigate(R.id.next_action_input_vf_code, args)
                        // Only registration logs the success event, sending the same params map to
                        // both AnalyticsLogger and FacebookHelper.
                        if (f.businessType == 0) {
                            val params = hashMapOf(
                                "State" to "success",
                                "Type" to ""
                            )
                            AnalyticsLogger.logEvent(
                                11,
                                params,
                                12
                            )
                            FacebookHelper.sendEvent("Registered_PhoneState", params)
                        }
                    }
                    response?.errCode == 6124 -> {
                        Toaster.showText(f.getString(R.string.this_number_is_not_supported_for_reg))
                    }
                    else -> {
                        Toaster.showText(response?.reason)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stays 0 until onViewCreated reads the "business_type" argument; it also picks the page name
     * and is forwarded to the next destination.
     */
    var businessType = 0

    override fun getPageName(): String? = when (businessType) {
        0 -> "Page_Registered_Phone_Enter"
        1 -> "Page_Foreget_Phone_Enter"
        else -> null
    }

    /**
     * Read by all three companion functions, so it must hold the number before any of them runs.
     */
    var phoneNumber = ""

    /**
     * Emptied by clearCache each time the view is destroyed.
     */
    val resultMap: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Finds the button and field through the root view on every edit, so it holds only that view
     * and no references to the children.
     */
    class PhoneNumberTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Removes every non-digit, then requires exactly 11 digits if the result starts with 1 and
        // exactly 10 otherwise. For example, "(212) 555-0100" gives 10 digits and enables the
        // button, "1 212 555 0100" gives 11 and enables it, and a 10-digit string starting with 1
        // disables it. When no_limit_input is on, nothing here runs.
        override fun afterTextChanged(s: Editable?) {
            var isEnabled = false
            if (!Analytics.getBoolean("no_limit_input", false)) {
                val btn = view.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number)
                val etPhoneNumber = view.findViewById<NumberEditText>(R.id.et_input_phone_number)
                val phoneNumber = etPhoneNumber.text.toString()
                val digitalsOnlyPhoneNumber = phoneNumber.trim().replace("[^\\d]".toRegex(), "")
                if (digitalsOnlyPhoneNumber.startsWith("1")) {
                    isEnabled = digitalsOnlyPhoneNumber.length == 11
                } else {
                    if (digitalsOnlyPhoneNumber.length == 10) {
                        isEnabled = true
                    }
                }
                btn.isEnabled = isEnabled

                val inputItem = view.findViewById<ELFormInputItem>(R.id.et_input_phone_number_input_item)
                // Any edit clears the field's error, whether or not the button ends up enabled.
                inputItem.error = null
            }
        }
    }

    /**
     * Does nothing if cachedView is null.
     */
    fun hideLoading() {
        (cachedView)?.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number)?.showContent()
    }

    fun showLoading() {
        (cachedView)?.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number)?.showLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! makes a null result from inflateView throw here.
        return inflateView(inflater, container, R.layout.fragment_input_phone_number)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The inherited resumed flag lets the setup below run only while it is false; once it is
        // set, later calls return before adding listeners again.
        if (resumed) {
            return
        }
        resumed = true
        // A missing argument means registration, since both getInt and the ?: fallback give 0.
        businessType = arguments?.getInt("business_type") ?: 0
        when (businessType) {
            0 -> {
                view.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number)
                    .setText(R.string.next_text)
                view.findViewById<TextView>(R.id.tv_send_code_desc).setText(R.string.register_send_code_desc)
                view.findViewById<TZUIToolbar>(R.id.toolbar_input_phone_number)
                    .setTitle(R.string.guide_create_account)
                // Configures a READ_PHONE_STATE permission request whose result goes to
                // SimPhoneNumberGrantListener.
                PermissionRequest(lifecycleActivity).apply {
                    addPermission(Manifest.permission.READ_PHONE_STATE)
                    setCallback(SimPhoneNumberGrantListener(this@InputPhoneNumberFragment))
                }
                view.findViewById<TextView>(R.id.tv_policy_desc).isVisible = true
                val resId = R.string.register_policy
                val privacyPolicy = getString(R.string.privacy_policy)
                val termOfUse = getString(R.string.term_of_use)
                // Makes the privacy-policy and terms phrases inside register_policy clickable; the
                // two listeners are listed in the same order as the two phrases.
                TextSpanUtil.setClickableSpans(
                    view.findViewById<TextView>(R.id.tv_policy_desc),
                    getString(resId),
                    arrayOf(privacyPolicy, termOfUse),
                    R.color.tzui_color_main,
                    true,
                    arrayOf<View.OnClickListener>(ClickActionListener(this, 0),
                    ClickDispatcher2(this, 0))
                )
                // In registration, the toolbar's back arrow finishes the whole activity; in
                // password reset it only pops back.
                view.findViewById<TZUIToolbar>(R.id.toolbar_input_phone_number).setOnLeftMenuClickListener(
                    FinishActivityAction(this)
                )
            }
            1 -> {
                // A missing argument is stored as "". The number is prefilled only if its digits
                // pass the same length rule as the watcher, e.g. "+1 212 555 0100" gives 11 digits
                // starting with 1; otherwise the field stays empty.
                savedPhoneNumber = arguments?.getString("phoneNumber") ?: ""
                val phoneNumber = AppUtils.digitsOnly(savedPhoneNumber ?: "").toString()
                if (phoneNumber.startsWith("1")) {
                    if (phoneNumber.length == 11) {
                        view.findViewById<NumberEditText>(R.id.et_input_phone_number).setText(
                            AppUtils.toNationalNumber(savedPhoneNumber ?: "")
                        )
                        // Enabled directly because the text watcher is attached later, so this
                        // setText does not run the watcher's check.
                        view.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number).isEnabled = true
                    }
                } else {
                    if (phoneNumber.length == 10) {
                        view.findViewById<NumberEditText>(R.id.et_input_phone_number).setText(
                            AppUtils.toNationalNumber(savedPhoneNumber ?: "")
                        )
                        view.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number).isEnabled = true
                    }
                }

                view.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number).setText(R.string.verify)
                view.findViewById<TextView>(R.id.tv_send_code_desc).setText(R.string.send_verify_code_later)
                view.findViewById<TZUIToolbar>(R.id.toolbar_input_phone_number).setTitle(R.string.forget_password_title)
                view.findViewById<TextView>(R.id.tv_policy_desc).isGone = true
                view.findViewById<TZUIToolbar>(R.id.toolbar_input_phone_number).setOnLeftMenuClickListener(
                    PopBackStackAction(this)
                )
            }
        }
        // Posted so that ViewActionTask runs on the field after the current layout pass rather
        // than right away.
        view.findViewById<NumberEditText>(R.id.et_input_phone_number).post(
            ViewActionTask(view, 0)
        )
        // Added after any prefill, so it reacts only to later edits.
        view.findViewById<NumberEditText>(R.id.et_input_phone_number).addTextChangedListener(PhoneNumberTextWatcher(view))
        view.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number).setOnClickListener(
            ClickDispatcher(this, view, 0)
        )
        // With no_limit_input on, the button is enabled at once and the watcher skips its length
        // check, so any input can be submitted.
        if (Analytics.getBoolean("no_limit_input", false)) {
            view.findViewById<TZUILoadingButton>(R.id.btn_verify_phone_number).isEnabled = true
            view.findViewById<NumberEditText>(R.id.et_input_phone_number).noLimitMode = true
        }
    }

    override fun clearCache() {
        resultMap.clear()
    }

    /**
     * Clears resultMap after the base teardown so that cached results do not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
