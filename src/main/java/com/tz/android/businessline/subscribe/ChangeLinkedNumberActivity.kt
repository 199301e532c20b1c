package com.tz.android.businessline.subscribe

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
import loading.DialogHelper
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess
import subscribe.BaseSubscriptionActivity
import subscribe.inflateNumberInfo
import app.toast.Toaster
import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import viewlookup.ViewFinder
import views.ChangeLinkedNumberBinding

/**
 * Confirms a switch to a new linked number. After delivery succeeds, it asks the server to move
 * the account from the current device number to the chosen one.
 */
class ChangeLinkedNumberActivity : BaseSubscriptionActivity() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ChangeLinkedNumberBinding
    /**
     * Set only when the "phoneNumber" extra is a PhoneNumber. onDeliverSuccess reads it, so
     * without that extra it throws UninitializedPropertyAccessException.
     */
    lateinit var phonenumber: PhoneNumber

    // Asks the server to switch the linked number, then reports the result
    override fun onDeliverSuccess() {
        // MainScope runs on the main dispatcher, so the dialog and toast below can be shown
        // directly after the request resumes.
        MainScope().launch {
            val changePhoneNum = phonenumber.phoneNumber
            val curPhoneNum = AccountHolder.api?.deviceId
            val requestParams: DtRequestParams = ClientRequestParams()
            requestParams.add("changePhoneNum", changePhoneNum)
            requestParams.add("curPhoneNum", curPhoneNum)
            // The continuation is handed to the HTTP callback. The coroutine stays suspended until
            // that callback resumes it.
            val execute = suspendCancellableCoroutine<DtBaseModel> {
                DtHttpUtil.edgeGet("/bussiness/number/change", ApiService2.baseUrl, requestParams, true, DtHttpResumeCallBackFourth(it))
            }
            if (execute.isSuccess()){
                (RtProperties.get("finalSkuDetails") as? SkuDetails)?.let {
                    Analytics.logChangeNumber(1, it.sku, it.price, it.priceCurrencyCode, "success")
                }
                val context: Context = this@ChangeLinkedNumberActivity
                val message = getString(R.string.easyline_number_has_been_changed_successfully)
                // Confirming the dialog closes this screen and then opens the login screen.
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
                // On failure only a generic toast is shown and this screen stays open, so the user
                // can retry.
                Toaster.showResource(R.string.common_error)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_change_linked_easyline_number, null, false)
        // Every required child view must be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val changeNumberArea = ViewFinder.find<ConstraintLayout>(R.id.change_number_area, view)
            ?: missingView(R.id.change_number_area)
        val changeNumberChancePrice = ViewFinder.find<TextView>(R.id.change_number_chance_price, view)
            ?: missingView(R.id.change_number_chance_price)
        val changePlanArea = ViewFinder.find<ConstraintLayout>(R.id.change_plan_area, view)
            ?: missingView(R.id.change_plan_area)
        // The result is discarded, but the lookup still makes the layout fail fast if this view is
        // absent.
        ViewFinder.find<TextView>(R.id.from, view) ?: missingView(R.id.from)
        val fromNum = ViewFinder.find<TextView>(R.id.from_num, view) ?: missingView(R.id.from_num)
        ViewFinder.find<TextView>(R.id.from_plan, view) ?: missingView(R.id.from_plan)
        // This id comes from the navigation library's R class, not the app's, so the layout must
        // use that same id.
        ViewFinder.find<View>(androidx.navigation.R.id.line1, view) ?: missingView(androidx.navigation.R.id.line1)
        ViewFinder.find<ImageView>(R.id.logo, view) ?: missingView(R.id.logo)
        ViewFinder.find<TextView>(R.id.plan_price, view) ?: missingView(R.id.plan_price)
        ViewFinder.find<ELProductLongItemView>(R.id.product_item, view) ?: missingView(R.id.product_item)
        ViewFinder.find<TextView>(R.id.tip_1, view) ?: missingView(R.id.tip_1)
        ViewFinder.find<TextView>(R.id.to, view) ?: missingView(R.id.to)
        val toNum = ViewFinder.find<TextView>(R.id.to_num, view) ?: missingView(R.id.to_num)
        ViewFinder.find<TextView>(R.id.to_plan, view) ?: missingView(R.id.to_plan)
        val toolbar = ViewFinder.find<TZUIToolbar>(R.id.toolbar, view) ?: missingView(R.id.toolbar)
        val tvActionBtn = ViewFinder.find<TextView>(R.id.tv_action_btn, view) ?: missingView(R.id.tv_action_btn)
        ViewFinder.find<TextView>(R.id.txt_cn, view) ?: missingView(R.id.txt_cn)
        ViewFinder.find<TextView>(R.id.txt_cp, view) ?: missingView(R.id.txt_cp)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ChangeLinkedNumberBinding(
            view as ConstraintLayout, changeNumberArea, changeNumberChancePrice, changePlanArea,
            fromNum, toNum, toolbar, tvActionBtn
        )
        setContentView(binding.root)
        binding.toolbar.setOnLeftMenuClickListener {
            onBackPressed()
        }

        // If the extra is missing or is not a PhoneNumber, nothing below runs and phonenumber
        // stays unset.
        intent.getSerializableExtra("phoneNumber").let {
            (it as? PhoneNumber)?.let {num->
                phonenumber = num
                // With no api, toString() on null gives the text "null", and that is what gets
                // logged as oldNumber.
                val currentPhoneNum = AccountHolder.api?.deviceId.toString()
             val newPhoneNumber = num.phoneNumber
                AnalyticsLogger.logEvent(111, linkedMapOf("oldNumber" to currentPhoneNum, "newNumber" to newPhoneNumber), 12)
                DialogHelper.showDialogWithDefaults(this, 0, 3)
                MainScope().launch {
                    inflateNumberInfo(num, this@ChangeLinkedNumberActivity)
                }
            }
        }
    }

}
