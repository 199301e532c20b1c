package com.tz.android.businessline.subscribe

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.util.Analytics
import app.basic.BasicFeatureBinding
import app.chat.ui.CommonUtils
import app.dialog.DialogHelper
import app.hub.AccountHolder
import app.include.IncludeBinder
import app.layout.ViewLookup
import app.media2.NumberHelper
import app.rest.RestCallDecoderQ
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ClickDispatcher
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import app.account2.ActionRunnable
import app.util2.AppUtils
import app.util3.TextSpanUtil
import app.views.DetailBinding
import com.android.billingclient.api.SkuDetails
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.widget.ELProductShortItemView
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import subscribe.BaseSubscriptionActivity
import subscribe.SubscribeService

/**
 * Once billing is ready it loads products for the current number, and it closes itself when
 * setupViews runs.
 */
class SubscriptionExpiredV2Activity() : BaseSubscriptionActivity() {

    lateinit var binding: DetailBinding

    @JvmField
    var TAG = "SubExpV2Act"

    companion object {
        const val UNSET = 0

        // Hides the purchase controls and shows the retry panel.
        @JvmStatic
        fun showErrorState(activity: SubscriptionExpiredV2Activity) {
            activity.findViewById<View>(R.id.ll_subscribe)?.visibility = View.GONE
            activity.findViewById<View>(R.id.ll_policy)?.visibility = View.GONE
            activity.findViewById<View>(R.id.fl_sub_btn)?.visibility = View.GONE
            activity.findViewById<View>(R.id.inc_error_info)?.visibility = View.VISIBLE
            // The retry listener is attached each time the error state is shown.
            activity.findViewById<View>(R.id.tv_retry)?.setOnClickListener(ActivityClickListener(activity, 15))
        }
    }

    override fun applyStatusBarColor() {
        CommonUtils.setStatusBarColor(this, R.color.tzui_color_main)
    }


    override fun onSubscriptionReady() {
        // The double-bang throws a NullPointerException when api or deviceId is null, before any
        // query starts.
        NumberHelper.queryNumberInfo(
            AccountHolder.api?.deviceId!!
        ) { numberInfo: NumberInfo? ->
            if (numberInfo != null) {
                // A missing area code or phone number is sent as an empty string rather than
                // dropping the request.
                SubscribeService.getProductList2(
                    numberInfo.areaCode?.toString() ?: "",
                    numberInfo.phoneNumber ?: "",
                    4,
                    ExpiredProductResponseHandler(this)
                )
            } else {
                // The lookup callback may arrive off the main thread, so the fallback action is
                // posted to the UI thread.
                runOnUiThread(ActionRunnable(this, 10))
            }
        }

    }

    override fun setupViews() {
        // If the property is absent or not a SkuDetails, tracking is skipped, but the dialog is
        // still dismissed and the screen still finishes.
        val skuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
        skuDetails?.let {
            Analytics.trackPurchaseResult(
                1,
                it.sku,
                it.price,
                it.priceCurrencyCode,
                "success"
            )
        }
        dismissDialog()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_subscription_expired_v2, null, false)

        // Binds the inflated layout; a missing view aborts with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is discarded only check that the view exists, so a layout change
        // fails here with the view's name.
        ViewLookup.findView(R.id.app_bar, view) as AppBarLayout? ?: missingView(R.id.app_bar)
        val basicFeatureView = ViewLookup.findView(R.id.basic_feature, view)
            ?: missingView(R.id.basic_feature)
        val basicFeature = BasicFeatureBinding(basicFeatureView as LinearLayout, 8)
        ViewLookup.findView(R.id.center_txt, view) as TextView? ?: missingView(R.id.center_txt)
        val confirmButton = ViewLookup.findView(R.id.confirm_button, view) as LinearLayout?
            ?: missingView(R.id.confirm_button)
        val currentProductDesc = ViewLookup.findView(R.id.current_product_desc, view) as TextView?
            ?: missingView(R.id.current_product_desc)
        val currentProductPrice = ViewLookup.findView(R.id.current_product_price, view) as TextView?
            ?: missingView(R.id.current_product_price)
        ViewLookup.findView(R.id.feature_area, view) as FrameLayout? ?: missingView(R.id.feature_area)
        ViewLookup.findView(R.id.fl_sub_btn, view) as FrameLayout? ?: missingView(R.id.fl_sub_btn)
        val halfFreeFlag = ViewLookup.findView(R.id.half_free_flag, view) as TextView?
            ?: missingView(R.id.half_free_flag)
        val errorInfoView = ViewLookup.findView(R.id.inc_error_info, view)
            ?: missingView(R.id.inc_error_info)
        // The error panel is bound now but stays hidden until showErrorState reveals it.
        IncludeBinder.bindErrorInfo(errorInfoView)
        ViewLookup.findView(R.id.ll_policy, view) as LinearLayout? ?: missingView(R.id.ll_policy)
        ViewLookup.findView(R.id.ll_subscribe, view) as LinearLayout? ?: missingView(R.id.ll_subscribe)
        val navBack = ViewLookup.findView(R.id.nav_back, view) as ImageView?
            ?: missingView(R.id.nav_back)
        val nowEasylineNumber = ViewLookup.findView(R.id.now_easyline_number, view) as TextView?
            ?: missingView(R.id.now_easyline_number)
        val nowRemainedTime = ViewLookup.findView(R.id.now_remained_time, view) as TextView?
            ?: missingView(R.id.now_remained_time)
        val proFeatureView = ViewLookup.findView(R.id.pro_feature, view)
            ?: missingView(R.id.pro_feature)
        val proFeature = RestCallDecoderQ(proFeatureView as LinearLayout, 8)
        val product1 = ViewLookup.findView(R.id.product_1, view) as ELProductShortItemView?
            ?: missingView(R.id.product_1)
        ViewLookup.findView(R.id.product_2, view) as ELProductShortItemView? ?: missingView(R.id.product_2)
        ViewLookup.findView(R.id.product_3, view) as ELProductShortItemView? ?: missingView(R.id.product_3)
        val productArea = ViewLookup.findView(R.id.product_area, view) as ConstraintLayout?
            ?: missingView(R.id.product_area)
        ViewLookup.findView(R.id.toolbar_layout, view) as CollapsingToolbarLayout?
            ?: missingView(R.id.toolbar_layout)
        val toolbar = ViewLookup.findView(R.id.toolbar_subscription, view) as Toolbar?
            ?: missingView(R.id.toolbar_subscription)
        val policy = ViewLookup.findView(R.id.tv_policy, view) as TextView?
            ?: missingView(R.id.tv_policy)
        ViewLookup.findView(R.id.tv_rules_desc, view) as TextView? ?: missingView(R.id.tv_rules_desc)
        ViewLookup.findView(R.id.tv_subs_desc, view) as TextView? ?: missingView(R.id.tv_subs_desc)
        binding = DetailBinding(
            view as ConstraintLayout, basicFeature,
            confirmButton, currentProductDesc, currentProductPrice, halfFreeFlag, navBack,
            nowEasylineNumber, nowRemainedTime, proFeature, product1, productArea,
            toolbar, policy
        )
        // The toolbar can be set as the action bar only after the content view is attached.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The badge keeps its layout text when api or deviceId is null.
        AccountHolder.api?.deviceId?.let {
            binding.badgeText.setText(AppUtils.formatPhoneNumber(it, false))
        }

        val termOfUseAndPrivacyText = getString(R.string.term_of_use_and_privacy_policy)
        val strings =
            arrayOf(getString(R.string.term_of_use), getString(R.string.privacy_policy))
        // Listeners pair with the strings by index: the first opens the terms of use, the second
        // the privacy policy. Both arrays must keep the same length and order.
        val listeners = arrayOf<View.OnClickListener>(
            SwitchClickListener(this, 11),
            ClickDispatcher(this, 5)
        )
        TextSpanUtil.setClickableSpans(
            binding.footnoteText, termOfUseAndPrivacyText,
            strings, R.color.tzui_color_main, false, listeners
        )
        binding.thumbnailView.setOnClickListener(ViewClickListener(this, 17))

        // The dialog opens as the last step of onCreate, after every view is bound.
        DialogHelper.showDialogWithDefaults(this, 0, 3)

    }
}
