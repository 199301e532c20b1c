/*
 * Shows a renewal offer screen. onCreate inflates and checks the layout, binds the needed views
 * into a DetailBinding, wires the footnote spans and click listeners, and opens a dialog. When the
 * base activity calls onSubscriptionReady, the device's number info is fetched and used to request
 * a product list from SubscribeService, whose reply goes to ExpiredProductResponseHandler.
 * onDeliverSuccess reports the stored SkuDetails to Analytics, dismisses the dialog and closes the
 * activity, while showErrorState replaces the purchase controls with the error panel.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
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
import app.hub.AccountHolder
import app.media2.NumberHelper
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ClickDispatcher
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import app.account2.ActionRunnable
import app.util4.AppUtils
import app.util3.TextSpanUtil
import app.views.DetailBinding
import profeature.ProFeatureBinding
import com.android.billingclient.api.SkuDetails
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.widget.ELProductShortItemView
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import subscribe.BaseSubscriptionActivity
import subscribe.SubscribeService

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
            activity.findViewById<View>(R.id.tv_retry)?.setOnClickListener(ActivityClickListener(activity, 15))
        }
    }

    override fun applyStatusBarColor() {
        CommonUtils.setStatusBarColor(this, R.color.tzui_color_main)
    }


    /**
     * AccountHolder.api and its deviceId must both be non-null here, or the !! throws before any
     * query is made.
     */
    override fun onSubscriptionReady() {
        NumberHelper.queryNumberInfo(
            AccountHolder.api?.deviceId!!
        ) { numberInfo: NumberInfo? ->
            if (numberInfo != null) {
                // A null areaCode or phoneNumber is sent as an empty string rather than skipping
                // the request. An area code of 415 is sent as "415".
                SubscribeService.getProductList2(
                    numberInfo.areaCode?.toString() ?: "",
                    numberInfo.phoneNumber ?: "",
                    4,
                    ExpiredProductResponseHandler(this)
                )
            } else {
                // runOnUiThread makes the runnable run on the main thread, whichever thread
                // delivered the callback.
                runOnUiThread(ActionRunnable(this, 10))
            }
        }

    }

    override fun setupViews() {}

    // The renewal's order was delivered.
    override fun onDeliverSuccess() {
        // The as? cast yields null when nothing is stored under the key or the value is another
        // type. Tracking is then skipped, but the dialog is still dismissed and the activity
        // finished.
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

        // Lookups whose result is not kept serve only to throw through missingView, so the layout
        // must still contain these views.
        ViewBindings.findChildViewById<android.view.View>(view, R.id.app_bar) as AppBarLayout? ?: missingView(R.id.app_bar)
        val basicFeatureView = ViewBindings.findChildViewById<android.view.View>(view, R.id.basic_feature)
            ?: missingView(R.id.basic_feature)
        // The basic_feature view must be a LinearLayout, or the cast throws ClassCastException.
        val basicFeature = BasicFeatureBinding(basicFeatureView as LinearLayout, 8)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.center_txt) as TextView? ?: missingView(R.id.center_txt)
        val confirmButton = ViewBindings.findChildViewById(view, R.id.confirm_button) as LinearLayout?
            ?: missingView(R.id.confirm_button)
        val currentProductDesc = ViewBindings.findChildViewById(view, R.id.current_product_desc) as TextView?
            ?: missingView(R.id.current_product_desc)
        val currentProductPrice = ViewBindings.findChildViewById(view, R.id.current_product_price) as TextView?
            ?: missingView(R.id.current_product_price)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.feature_area) as FrameLayout? ?: missingView(R.id.feature_area)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.fl_sub_btn) as FrameLayout? ?: missingView(R.id.fl_sub_btn)
        val halfFreeFlag = ViewBindings.findChildViewById(view, R.id.half_free_flag) as TextView?
            ?: missingView(R.id.half_free_flag)
        val errorInfoView = ViewBindings.findChildViewById<android.view.View>(view, R.id.inc_error_info)
            ?: missingView(R.id.inc_error_info)
        // The error panel must be a LinearLayout; it stays hidden until showErrorState reveals it.
        errorInfoView as LinearLayout
        ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_policy) as LinearLayout? ?: missingView(R.id.ll_policy)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_subscribe) as LinearLayout? ?: missingView(R.id.ll_subscribe)
        val navBack = ViewBindings.findChildViewById(view, R.id.nav_back) as ImageView?
            ?: missingView(R.id.nav_back)
        val nowEasylineNumber = ViewBindings.findChildViewById(view, R.id.now_easyline_number) as TextView?
            ?: missingView(R.id.now_easyline_number)
        val nowRemainedTime = ViewBindings.findChildViewById(view, R.id.now_remained_time) as TextView?
            ?: missingView(R.id.now_remained_time)
        val proFeatureView = ViewBindings.findChildViewById<android.view.View>(view, R.id.pro_feature)
            ?: missingView(R.id.pro_feature)
        val proFeature = ProFeatureBinding(proFeatureView as LinearLayout)
        val product1 = ViewBindings.findChildViewById(view, R.id.product_1) as ELProductShortItemView?
            ?: missingView(R.id.product_1)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.product_2) as ELProductShortItemView? ?: missingView(R.id.product_2)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.product_3) as ELProductShortItemView? ?: missingView(R.id.product_3)
        val productArea = ViewBindings.findChildViewById(view, R.id.product_area) as ConstraintLayout?
            ?: missingView(R.id.product_area)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar_layout) as CollapsingToolbarLayout?
            ?: missingView(R.id.toolbar_layout)
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar_subscription) as Toolbar?
            ?: missingView(R.id.toolbar_subscription)
        val policy = ViewBindings.findChildViewById(view, R.id.tv_policy) as TextView?
            ?: missingView(R.id.tv_policy)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_rules_desc) as TextView? ?: missingView(R.id.tv_rules_desc)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_subs_desc) as TextView? ?: missingView(R.id.tv_subs_desc)
        // The root is cast to ConstraintLayout, so a layout with any other root type throws
        // ClassCastException here.
        binding = DetailBinding(
            view as ConstraintLayout, basicFeature,
            confirmButton, currentProductDesc, currentProductPrice, halfFreeFlag, navBack,
            nowEasylineNumber, nowRemainedTime, proFeature, product1, productArea,
            toolbar, policy
        )
        setContentView(binding.rootView)
        // The toolbar can become the action bar only once the content view that holds it has been
        // set.
        setSupportActionBar(binding.toolbar)
        // With no api or no deviceId, badgeText keeps the text from the layout.
        AccountHolder.api?.deviceId?.let {
            binding.badgeText.setText(AppUtils.formatPhoneNumber(it, false))
        }

        val termOfUseAndPrivacyText = getString(R.string.term_of_use_and_privacy_policy)
        // Both arrays have two entries in the same order, term of use first and privacy policy
        // second.
        val strings =
            arrayOf(getString(R.string.term_of_use), getString(R.string.privacy_policy))
        val listeners = arrayOf<View.OnClickListener>(
            SwitchClickListener(this, 11),
            ClickDispatcher(this, 5)
        )
        TextSpanUtil.setClickableSpans(
            binding.footnoteText, termOfUseAndPrivacyText,
            strings, R.color.tzui_color_main, false, listeners
        )
        binding.thumbnailView.setOnClickListener(ViewClickListener(this, 17))

        // This dialog is dismissed in onDeliverSuccess, just before the activity finishes.
        showDialogWithDefaults(this, 0, 3)

    }
}
