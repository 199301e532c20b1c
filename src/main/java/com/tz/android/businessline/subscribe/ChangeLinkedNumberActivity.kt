/*
 * Lets the user switch the account's linked number to one handed over by the previous screen, and
 * sends that switch to the server. onCreate inflates the layout by hand, checks each required
 * child view and keeps eight of them in ChangeLinkedNumberBinding. It then reads the "phoneNumber"
 * extra into phonenumber, logs the old and new numbers and starts loading that number's info.
 * onDeliverSuccess, reached directly or through onNumberLocked, posts the chosen number and the
 * current deviceId to the change endpoint. It logs the outcome with any SkuDetails stored in
 * RtProperties, then shows a dialog on success or a toast on failure.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackFourth
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.widget.ELProductLongItemView
import com.tz.lib.widget.TZUIToolbar
import app.dialog.AlertDialog2
import app.hub.AccountHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess
import subscribe.BaseSubscriptionActivity
import subscribe.InflateNumberInfoCoroutine
import app.toast.Toaster
import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import views.ChangeLinkedNumberBinding

class ChangeLinkedNumberActivity : BaseSubscriptionActivity() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ChangeLinkedNumberBinding
    /**
     * Set only in onCreate, and only when the "phoneNumber" extra is a PhoneNumber;
     * onDeliverSuccess reads it, so reaching that method before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phonenumber: PhoneNumber

    override fun setupViews() {}

    // A free change needs no purchase: once the number is locked, the switch is requested directly.
    fun onNumberLocked() = onDeliverSuccess()

    // Asks the server to switch the linked number, then reports the result
    override fun onDeliverSuccess() {
        // Each call builds a new MainScope, so the coroutine runs on the main dispatcher and the
        // suspension below does not block the UI thread.
        MainScope().launch {
            val changePhoneNum = phonenumber.phoneNumber
            // With no api this is null, and the null is added to the request parameters as it
            // stands.
            val curPhoneNum = AccountHolder.api?.deviceId
            val requestParams: DtRequestParams = ClientRequestParams()
            requestParams.add("changePhoneNum", changePhoneNum)
            requestParams.add("curPhoneNum", curPhoneNum)
            // The continuation is handed to DtHttpResumeCallBackFourth, so the coroutine stays
            // suspended until that callback resumes it with a model or null.
            val execute = suspendCancellableCoroutine<DtBaseModel<Any>?> {
                DtHttpUtil.edgeGet("/bussiness/number/change", ApiService2.buildSuffix, requestParams, true, DtHttpResumeCallBackFourth(it))
            }
            // Both branches log through Analytics only when RtProperties holds a SkuDetails under
            // "finalSkuDetails", with 1 for success and 0 for failure; otherwise no log is
            // written.
            if (isSuccess(execute)){
                (RtProperties.get("finalSkuDetails") as? SkuDetails)?.let {
                    Analytics.logChangeNumber(1, it.sku, it.price, it.priceCurrencyCode, "success")
                }
                // The request outlives the screen; a screen already destroyed shows no dialog.
                if (isDestroyed) return@launch
                val context: Context = this@ChangeLinkedNumberActivity
                val message = getString(R.string.easyline_number_has_been_changed_successfully)
                // Confirming closes this screen first and then asks the api to show the login
                // screen from it; with no api, only finish happens.
                val listener = View.OnClickListener {
                    finish()
                    AccountHolder.api?.showLoginScreen(this@ChangeLinkedNumberActivity)
                }
                val confirmText = context.getString(R.string.confirm)
                AlertDialog2(context).apply {
                    this.message = message

                    positiveText = confirmText
                    positiveListener = listener
                }.show()
            } else{
                (RtProperties.get("finalSkuDetails") as? SkuDetails)?.let {
                    Analytics.logChangeNumber(0, it.sku, it.price, it.priceCurrencyCode, "changeEasyLineNumber failed")
                }
                // On failure only a generic toast appears and the screen stays open.
                Toaster.showResource(R.string.common_error)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its root is later cast to ConstraintLayout,
        // which throws ClassCastException if the layout's root is another type.
        val view = layoutInflater.inflate(R.layout.activity_change_linked_easyline_number, null, false)
        // Every required child view must be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val changeNumberArea = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.change_number_area)
            ?: missingView(R.id.change_number_area)
        val changeNumberChancePrice = ViewBindings.findChildViewById<TextView>(view, R.id.change_number_chance_price)
            ?: missingView(R.id.change_number_chance_price)
        val changePlanArea = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.change_plan_area)
            ?: missingView(R.id.change_plan_area)
        // Lookups whose result is discarded run only for the required-view check; only the views
        // passed to ChangeLinkedNumberBinding are kept.
        ViewBindings.findChildViewById<TextView>(view, R.id.from) ?: missingView(R.id.from)
        val fromNum = ViewBindings.findChildViewById<TextView>(view, R.id.from_num) ?: missingView(R.id.from_num)
        ViewBindings.findChildViewById<TextView>(view, R.id.from_plan) ?: missingView(R.id.from_plan)
        // This id comes from androidx.navigation's R class, not from the app's own resources.
        ViewBindings.findChildViewById<View>(view, androidx.navigation.R.id.line1) ?: missingView(androidx.navigation.R.id.line1)
        ViewBindings.findChildViewById<ImageView>(view, R.id.logo) ?: missingView(R.id.logo)
        ViewBindings.findChildViewById<TextView>(view, R.id.plan_price) ?: missingView(R.id.plan_price)
        ViewBindings.findChildViewById<ELProductLongItemView>(view, R.id.product_item) ?: missingView(R.id.product_item)
        ViewBindings.findChildViewById<TextView>(view, R.id.tip_1) ?: missingView(R.id.tip_1)
        ViewBindings.findChildViewById<TextView>(view, R.id.to) ?: missingView(R.id.to)
        val toNum = ViewBindings.findChildViewById<TextView>(view, R.id.to_num) ?: missingView(R.id.to_num)
        ViewBindings.findChildViewById<TextView>(view, R.id.to_plan) ?: missingView(R.id.to_plan)
        val toolbar = ViewBindings.findChildViewById<TZUIToolbar>(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val tvActionBtn = ViewBindings.findChildViewById<TextView>(view, R.id.tv_action_btn) ?: missingView(R.id.tv_action_btn)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_cn) ?: missingView(R.id.txt_cn)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_cp) ?: missingView(R.id.txt_cp)
        binding = ChangeLinkedNumberBinding(
            view as ConstraintLayout, changeNumberArea, changeNumberChancePrice, changePlanArea,
            fromNum, toNum, toolbar, tvActionBtn
        )
        setContentView(binding.root)
        binding.toolbar.setOnLeftMenuClickListener {
            onBackPressed()
        }

        // If the extra is missing or not a PhoneNumber, nothing below runs: phonenumber stays
        // unset, and no event, dialog or number info loading happens.
        intent.getSerializableExtra("phoneNumber").let {
            (it as? PhoneNumber)?.let {num->
                phonenumber = num
                // Calling toString on a null deviceId yields the text "null", so the logged
                // oldNumber is that text rather than absent.
                val currentPhoneNum = AccountHolder.api?.deviceId.toString()
             val newPhoneNumber = num.phoneNumber
                AnalyticsLogger.logEvent(111, linkedMapOf("oldNumber" to currentPhoneNum, "newNumber" to newPhoneNumber), 12)
                showDialogWithDefaults(this, 0, 3)
                // MainScope uses Dispatchers.Main, so this block is posted and runs after onCreate
                // has returned.
                MainScope().launch {
                    InflateNumberInfoCoroutine(this@ChangeLinkedNumberActivity, num).invoke()
                }
            }
        }
    }

}
