/*
 * Runs the step where the user enters an SMS verification code, either for registration (business
 * type 0) or for verifying a phone number (any other type). onViewCreated reads the phone number
 * and business type from the arguments, wires the resend link and the confirm button to coroutines
 * on lifecycleScope, and starts a 60-second resend countdown. The countdown is a self-reposting
 * runnable that counts countdownSeconds down until resetCountdown makes the link clickable again.
 * Confirming sends the code to the server and, on success, navigates to the password screen with
 * the phone number and code. onDestroyView and a successful confirm both reset the counter and
 * remove the pending runnable.
 */
package com.tz.android.account.ui

import app.account.AccountService
import app.account.BaseFragment
import app.analytics.AdjustHelper
import app.analytics.FacebookHelper
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback8
import com.tz.lib.widget.TZUILoadingButton
import com.tz.lib.widget.TZUIToolbar
import com.tz.lib.widget.TZUIVerificationCodeView
import app.chat.util.AccountConfig
import app.chat.util.AnalyticsLogger
import androidx.core.content.ContextCompat as ColorResolver
import app.util4.AppUtils
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess
import app.util3.KeyboardUtils
import app.toast.Toaster
import app.media2.UiStatusWatcher
import kotlinx.coroutines.suspendCancellableCoroutine

class InputVerificationCodeFragment : BaseFragment() {

    /**
     * A value of 0 means registration and 1 the other flow. It selects the page name, toolbar
     * title, analytics and which request checks the code; confirm treats every value but 0 like
     * the second flow.
     */
    var businessType = 0
    /**
     * Set only when the keyboard listener shrinks the top margins to 20dp, so that hiding the
     * keyboard restores them to 40dp only after an actual change.
     */
    private var layoutAdjusted = false
    private var cache2: LinkedHashMap<*, *> = LinkedHashMap<Any, Any>()
    private val logTag = "InputVerificationCodeFragment"
    private var phoneNumber = ""
    private var verificationCode = ""
    /**
     * Seconds left before resend is allowed. It is put back to 60 wherever a countdown ends or is
     * cancelled, so the next startCountdown begins from the full value.
     */
    var countdownSeconds = 60
    private val keyboardHelper = UiStatusWatcher()

    companion object {
        const val REGISTER_BUSINESS_TYPE = 0

        // Gives callers outside the instance a way to reach the private suspend methods.
        suspend fun reSendVerificationCode(fragment: InputVerificationCodeFragment) = fragment.resendVerificationCode()

        suspend fun verifyPhoneNumber(fragment: InputVerificationCodeFragment) = fragment.confirmVerificationCode()
    }

    /**
     * Each tick shows the current value, then decrements it. Starting at 60, the text runs from
     * 60s down to 1s, and the tick that finds 0 resets the link instead of reposting. The chain
     * reposts through view?, so it stops once the fragment has no view.
     */
    private val countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            kotlin.runCatching {
                if (countdownSeconds == 0) {
                    resetCountdown()
                    return
                }
                updateCountdownText()
                countdownSeconds--
                view?.postDelayed(this, 1000)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Types other than 0 and 1 give no page name.
     */
    override fun getPageName():String? {
        when(businessType){
            REGISTER_BUSINESS_TYPE ->
                return "Page_Registered_Code_Enter"
            1 ->
                return "Page_Foreget_Code_Enter"
        }
        return null
    }

    /**
     * Disables and greys the resend link before the first tick is posted, so it cannot be tapped
     * during the countdown.
     */
    fun startCountdown(){
        kotlin.runCatching {
            cachedView?.findViewById<TextView>(R.id.tv_resend_code)?.isClickable = false
            cachedView?.findViewById<TextView>(R.id.tv_resend_code)?.setTextColor(resources.getColor(R.color.tzui_color_text_hint))
            cachedView?.post(countdownRunnable)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateView(inflater, container, R.layout.fragment_input_verification_code)!!
    }

    /**
     * Resets the counter and removes any pending tick, so no tick runs against a destroyed view
     * and a recreated view starts again from 60.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownSeconds = 60
        cachedView?.removeCallbacks(countdownRunnable)
        clearCache()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When resumed is already true, setup is skipped, so listeners, the keyboard watcher and
        // the countdown are not attached a second time.
        if(resumed){
            return
        }
        resumed = true
        // Without a phoneNumber argument the rest of the setup is skipped: no listeners and no
        // countdown.
        phoneNumber = arguments?.getString("phoneNumber")?:return
        // A missing business_type reads as 0, the registration flow.
        businessType = arguments?.getInt("business_type")?:0
        when(businessType){
            REGISTER_BUSINESS_TYPE ->
                view.findViewById<TZUIToolbar>(R.id.toolbar_input_verification_code).setTitle(R.string.guide_create_account)
            1 -> {
                view.findViewById<TZUIToolbar>(R.id.toolbar_input_verification_code).setTitle(R.string.verify_your_phone_number)
            }
        }
        val codeView:TZUIVerificationCodeView = view.findViewById(R.id.verification_code_view)
        val inputView = codeView.findViewById<EditText>(R.id.et_transparent)
        inputView?.isInputMethodTarget()
        view.findViewById<TextView>(R.id.tv_send_vf_code_desc).text = getString(R.string.send_verification_code_desc,
            AppUtils.formatPhoneNumber(phoneNumber, false))
        // Both buttons launch their suspend calls on lifecycleScope, so the requests are cancelled
        // with the fragment's lifecycle.
        view.findViewById<TextView>(R.id.tv_resend_code).setOnClickListener {
            lifecycleScope.launch {
                resendVerificationCode()
            }
        }
        view.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify).setOnClickListener {
            lifecycleScope.launch {
                confirmVerificationCode()
            }
        }
        view.findViewById<TZUIToolbar>(R.id.toolbar_input_verification_code).setOnLeftMenuClickListener {
            findNavController().popBackStack()
        }
        view.findViewById<TZUIVerificationCodeView>(R.id.verification_code_view).setInputListener(object : TZUIVerificationCodeView.InputListener{
            // Editing the code after a failed attempt disables confirm and hides the error text
            // that confirmVerificationCode showed.
            override fun onIncomplete() {
                view.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify).isEnabled = false
                view.findViewById<TextView>(R.id.tv_error_desc)?.visibility = View.GONE
            }

            override fun onFinish() {
                view.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify).isEnabled = true
            }
        })

        // The `!!` throws if the fragment has no activity at this point.
        keyboardHelper.attach(lifecycleActivity!!, view.findViewById<RelativeLayout>(R.id.page_root))
        // Moves the code views up while the keyboard covers the confirm button, and back when it hides
        keyboardHelper.listener = object : UiStatusWatcher.KeyboardListener(){
            override fun onKeyboardChanged(synopsis: Boolean) {
                // When the keyboard opens, both views' bounds are mapped into the root view's
                // coordinates. For example, a resend bottom of 900 and a confirm top of 850
                // overlap, so both top margins drop from 40dp to 20dp.
                val s = "${logTag}.applyLayoutParamsChangeIfNeed"
                if (synopsis) {
                    val resendCodeRect = Rect()
                    (getView()?.findViewById<TextView>(R.id.tv_resend_code))?.apply {
                        getDrawingRect(resendCodeRect)
                        (getView() as? ViewGroup)?.offsetDescendantRectToMyCoords(this, resendCodeRect)
                    }
                    val confirmButtonRect = Rect()
                    (getView()?.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify))?.apply {
                        getDrawingRect(confirmButtonRect)
                        (getView() as? ViewGroup)?.offsetDescendantRectToMyCoords(this, confirmButtonRect)
                    }
                    TZLog.i(s, "${resendCodeRect.toShortString()},  ${confirmButtonRect.toShortString()}")
                    // The margins change only on overlap, and layoutAdjusted records it so the
                    // hide branch restores only what was changed.
                    if(confirmButtonRect.top < resendCodeRect.bottom) {
                        TZLog.i(s, "do layoutParams change")
                        layoutAdjusted = true
                        getView()?.findViewById<TextView>(R.id.tv_verify_number)?.apply {
                            (layoutParams as? LinearLayout.LayoutParams)?.let {
                                it.setMargins(0, AccountConfig.dpToPx(lifecycleActivity!!, 20), 0, 0)
                                layoutParams = it
                            }
                        }
                        getView()?.findViewById<TZUIVerificationCodeView>(R.id.verification_code_view)?.apply {
                            (layoutParams as? LinearLayout.LayoutParams)?.let {
                                it.setMargins(0, AccountConfig.dpToPx(lifecycleActivity!!, 20), 0, 0)
                                layoutParams = it
                            }
                        }
                    }

                } else {
                    if (layoutAdjusted) {
                        TZLog.i(s, "restore layoutParams change")
                        layoutAdjusted = false
                        getView()?.findViewById<TextView>(R.id.tv_verify_number)?.apply {
                            (layoutParams as? LinearLayout.LayoutParams)?.let {
                                it.setMargins(0, AccountConfig.dpToPx(lifecycleActivity!!, 40), 0, 0)
                                layoutParams = it
                            }
                        }
                        getView()?.findViewById<TZUIVerificationCodeView>(R.id.verification_code_view)?.apply {
                            (layoutParams as? LinearLayout.LayoutParams)?.let  {
                                it.setMargins(0, AccountConfig.dpToPx(lifecycleActivity!!, 40), 0, 0)
                                layoutParams = it
                            }
                        }
                    }
                }
            }

        }
        // The countdown starts as soon as the page is set up, so resend stays locked for the first
        // 60 seconds.
        startCountdown()
        view.postDelayed({
            TBLog.e(WindowFocusStatusWatcher(lifecycleActivity).printDecorViewHierarchy(view, true))
        }, 30000)
    }


    /**
     * Does nothing unless the view is attached. The confirm button shows loading while the SMS
     * request runs.
     */
    private suspend fun resendVerificationCode() {
        if(cachedView?.isAttachedToWindow != true){
            return
        }
        cachedView?.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify)?.showLoading()
        // The resend link's tag counts sends. A missing tag becomes 1, and that number goes to
        // sendSmsCode as its third argument.
        if(view?.findViewById<TextView>(R.id.tv_resend_code)?.tag as? Int ?:1==1){
            view?.findViewById<TextView>(R.id.tv_resend_code)?.tag = 1
        }
        // If the country code cannot be extracted or parsed as an integer, 1 is sent instead.
        val response = ApiService2.sendSmsCode(
            try {
                KeyboardUtils.extractCountryCode(
                    phoneNumber
                ).toInt()
            } catch (e: Throwable) {
                e.printStackTrace();1
            },
            phoneNumber, view?.findViewById<TextView>(R.id.tv_resend_code)?.tag as?Int ?:1
        )
        view?.findViewById<TextView>(R.id.tv_resend_code)?.apply {
            // The count goes up after every request, whatever the result, so the next resend
            // passes 2, then 3.
            tag = (tag as? Int ?: 1) + 1
        }
        cachedView?.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify)?.showContent()
        // Success restarts the countdown. Otherwise the server's reason is toasted, and the
        // response may be null.
        if (isSuccess(response)) {
            startCountdown()
        } else {
            Toaster.showText(response?.reason)
        }
    }

    /**
     * Returns without a request if the code view or its code is missing.
     */
    private suspend fun confirmVerificationCode() {
        verificationCode = cachedView?.findViewById<TZUIVerificationCodeView>(R.id.verification_code_view)?.getCode() ?:return
        cachedView?.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify)?.showLoading()
        // Registration checks the code through AccountService.updatePhoneNumber. Other types send
        // a GET with phoneNum and confirmCode, and EdgeHttpResumeCallback8 resumes the suspended
        // coroutine with the result.
        val response:DtBaseModel<*>? = when(businessType) {
            REGISTER_BUSINESS_TYPE -> AccountService.updatePhoneNumber(
                try {
                    KeyboardUtils.extractCountryCode(
                        phoneNumber
                    ).toInt()
                } catch (e: Throwable) {
                    e.printStackTrace();1
                },
                phoneNumber, verificationCode
            )
            else -> suspendCancellableCoroutine<DtBaseModel<*>?> {
                DtHttpUtil.edgeGet(
                    "/bussiness/user/validConfirmCode",
                    ApiService2.buildSuffix,
                    ClientRequestParams().apply {
                        add("phoneNum", phoneNumber)
                        add("confirmCode", verificationCode)
                    },
                    false,
                    EdgeHttpResumeCallback8(it)
                )
            }
        }
        // Loading is cleared before the result is checked, so the button recovers on both
        // outcomes.
        cachedView?.findViewById<TZUILoadingButton>(R.id.btn_confirm_verify)?.showContent()

        if (isSuccess(response)) {
            // Navigate to the set password screen
            kotlin.runCatching {
                // The password screen receives the business type, phone number and confirmed code
                // under these keys. A navigation failure is caught and printed, and the rest of
                // the success path still runs.
                val bundle = Bundle()
                bundle.putInt("business_type", businessType)
                bundle.putString("phoneNumber", phoneNumber)
                bundle.putString("confirm_code", verificationCode)
                findNavController().navigate(R.id.next_action_set_password, bundle)
            }.onFailure {
                it.printStackTrace()
            }
            // Stops the countdown: the counter is reset and the pending tick removed.
            countdownSeconds = 60
            cachedView?.removeCallbacks(countdownRunnable)

            // Analytics on success are sent only for registration.
            if(businessType == REGISTER_BUSINESS_TYPE){
                AdjustHelper.sendEvent(3,
                    null)
                hashMapOf("State" to "success").let {
                    AnalyticsLogger.logEvent(12, it)
                    FacebookHelper.sendEvent("Registered_Codeverification", it)
                }
            }
        } else {
            // The error text depends on the flow, and the code view is recoloured with errorColor.
            cachedView?.findViewById<TextView>(R.id.tv_error_desc)?.visibility = View.VISIBLE
            if(businessType == REGISTER_BUSINESS_TYPE){
                cachedView?.findViewById<TextView>(R.id.tv_error_desc)?.setText(R.string.vf_code_error_desc)
            }else{
                cachedView?.findViewById<TextView>(R.id.tv_error_desc)?.setText(R.string.vf_code_error_desc2)
            }
            cachedView?.findViewById<TZUIVerificationCodeView>(R.id.verification_code_view)?.apply {
                setTextColor(errorColor)
                setLineColor(errorColor)
            }
            // As on success, the failure event is logged only for registration.
            if(businessType== REGISTER_BUSINESS_TYPE){
                hashMapOf("State" to "Fail").let {
                    AnalyticsLogger.logEvent(12, it)
                    FacebookHelper.sendEvent("Registered_Codeverification",
                        it)
                }
            }
        }
    }

    /**
     * Puts the counter back to 60, makes the link clickable in the main colour, and formats the
     * text with an empty suffix.
     */
    private fun resetCountdown() {
        countdownSeconds = 60
        cachedView?.findViewById<TextView>(R.id.tv_resend_code)?.isClickable = true
        cachedView?.findViewById<TextView>(R.id.tv_resend_code)?.setTextColor(resources.getColor(R.color.tzui_color_main))
        cachedView?.findViewById<TextView>(R.id.tv_resend_code)?.text =
            getString(R.string.resend_verification_code_countdown, "")
    }

    /**
     * Returns early when the link is gone. For 42 seconds it builds "(42s)", inserts it into the
     * resend string and colours only that range. If the formatted string lacks it, plain text
     * stays.
     */
    private fun updateCountdownText() {
        if(cachedView?.findViewById<TextView>(R.id.tv_resend_code) == null){
            return
        }
        val countdownString = "(${countdownSeconds}s)"
        val desc = getString(R.string.resend_verification_code_countdown, countdownString)
        cachedView?.findViewById<TextView>(R.id.tv_resend_code)?.also {
            if(!TextUtils.isEmpty(desc)) {
                it.text = desc
                val highLightStart = desc.indexOf(countdownString)
                if(highLightStart >= 0){
                    val highlightEnd = highLightStart + countdownString.length
                    val highlighted = SpannableStringBuilder().apply {
                        append(desc)
                        setSpan(ForegroundColorSpan(ColorResolver.getColor(it.context, R.color.tzui_color_main)), highLightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // A transparent highlight colour leaves only the coloured span visible on the
                    // link.
                    it.highlightColor = Color.TRANSPARENT
                    it.text = highlighted
                }
            }
        }
    }

    /**
     * Clears cache2, and onDestroyView calls it when the view is torn down.
     */
    override fun clearCache() {
        cache2.clear()
    }
}
