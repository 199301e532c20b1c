/*
 * Shows the current plan screen. onCreate inflates and checks the layout, binds the root and five
 * text views into a SubscriptionManageBinding, and attaches listeners to endPlan and upgradePlan.
 * It also hides planPriceText, opens a dialog, and asks NumberHelper for number info, with the
 * result going to SendSuccessCallback. onActivityResult closes the screen when either of two
 * request codes comes back with RESULT_OK.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ui.CommonUtils
import app.hub.AccountHolder
import app.basic.BasicFeatureBinding
import app.media2.NumberHelper
import app.views.SubscriptionManageBinding
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.ELTabView
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R
import profeature.ProFeatureBinding
import subscribe.BaseSubscriptionActivity
import subscribe.SendSuccessCallback
import subscribe.SubscriptionClickListener

class SubscriptionManageActivity():BaseSubscriptionActivity() {

    lateinit var binding: SubscriptionManageBinding

    @JvmField
    val TAG = "SubManageAct"

    companion object {
        const val UNSET = 0
    }

    override fun applyStatusBarColor() {
        CommonUtils.setStatusBarColor(this, R.color.tzui_color_main)
    }

    /**
     * The same fixed string is returned on every call.
     */
    override fun getPageName(): String {
        return "Page_Subscribe_Manager_Enter"
    }

    /**
     * Nothing is set up here; all view wiring happens in onCreate.
     */
    override fun setupViews() {
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 17 and 16 both finish the screen on RESULT_OK. A cancelled result or any
        // other code leaves it open, and super runs first in every case.
        if(resultCode == Activity.RESULT_OK && requestCode == 17){
            finish()
        }
        if(resultCode == Activity.RESULT_OK && requestCode == 16){
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_manage_subscription_2, null, false)

        // Binds the inflated layout; a missing view aborts with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These lookups keep no reference and exist only to throw when a view is missing from the
        // layout.
        ViewBindings.findChildViewById<android.view.View>(view, R.id.basic_area) as LinearLayout? ?: missingView(R.id.basic_area)
        val basicFeatureView = ViewBindings.findChildViewById<android.view.View>(view, R.id.basic_feature)
            ?: missingView(R.id.basic_feature)
        // The binding returned by bind is not kept.
        BasicFeatureBinding.bind(basicFeatureView)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.el_tab_view) as ELTabView? ?: missingView(R.id.el_tab_view)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.feature_area) as FrameLayout? ?: missingView(R.id.feature_area)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_subscribe) as LinearLayout? ?: missingView(R.id.ll_subscribe)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.pro_area) as LinearLayout? ?: missingView(R.id.pro_area)
        val proFeatureView = ViewBindings.findChildViewById<android.view.View>(view, R.id.pro_feature)
            ?: missingView(R.id.pro_feature)
        ProFeatureBinding.bind(proFeatureView)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar) as TZUIToolbar? ?: missingView(R.id.toolbar)
        val endPlan = ViewBindings.findChildViewById(view, R.id.tv_end_plan) as TextView?
            ?: missingView(R.id.tv_end_plan)
        val otherTypeSubTips = ViewBindings.findChildViewById(view, R.id.tv_other_type_sub_tips) as TextView?
            ?: missingView(R.id.tv_other_type_sub_tips)
        val planName = ViewBindings.findChildViewById(view, R.id.tv_plan_name) as TextView?
            ?: missingView(R.id.tv_plan_name)
        val planPrice = ViewBindings.findChildViewById(view, R.id.tv_plan_price) as TextView?
            ?: missingView(R.id.tv_plan_price)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_policy) as TextView? ?: missingView(R.id.tv_policy)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_rules_desc) as TextView? ?: missingView(R.id.tv_rules_desc)
        val upgradePlan = ViewBindings.findChildViewById(view, R.id.tv_upgrade_plan) as TextView?
            ?: missingView(R.id.tv_upgrade_plan)
        // The layout root must be an ELConstraintLayout, or this cast throws ClassCastException.
        val root = view as ELConstraintLayout
        binding = SubscriptionManageBinding(root, endPlan, otherTypeSubTips, planName, planPrice, upgradePlan)

        setContentView(root)
        binding.endPlan.setOnClickListener(SubscriptionClickListener(this, 0))
        binding.upgradePlan.setOnClickListener(app.account2.ClickActionListener2(this, this, 14))
        // INVISIBLE keeps the view's space in the layout, so nothing around it moves when it is
        // shown again.
        binding.planPriceText.visibility = View.INVISIBLE

        showDialogWithDefaults(this, 0, 3)

        // When api or deviceId is null, Kotlin's toString on a null value passes the text "null"
        // instead of throwing.
        NumberHelper.queryNumberInfo(AccountHolder.api?.deviceId.toString(),
            SendSuccessCallback(this))
    }
}
