/*
 * Shows a free-trial subscription intro with a direct purchase button. onCreate inflates the
 * layout by hand and checks each required view. It binds the basic and pro feature includes and
 * builds ProfileBinding from the views it keeps. It then makes the terms caption clickable and
 * shows the current deviceId as a formatted number. It also queries that number's info and hands
 * the result to FreeTrailEnabler, or hands it null when there is no number to query. The screen
 * closes itself when an activity it started returns RESULT_OK under request code 16 or 17.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.ELTabView
import app.basic.BasicFeatureBinding
import app.chat.ui.CommonUtils
import app.hub.AccountHolder
import app.media2.NumberHelper
import phone.formatPhoneNumber
import profeature.ProFeatureBinding
import app.setting.tasks.ClickDispatcher
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import app.util3.TextSpanUtil
import app.views.ProfileBinding
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import subscribe.BaseSubscriptionActivity
import subscribe.FreeTrailEnabler

class FreeTrailDirectBuyActivity : BaseSubscriptionActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built only in onCreate; setContentView uses its container, and every listener and text below
     * reaches its view through it.
     */
    lateinit var binding: ProfileBinding
    /**
     * Log tag for this screen's TZLog messages.
     */
    var tag: String = "FTDBuyAct"
    override fun applyStatusBarColor() {
        CommonUtils.setStatusBarColor(this, R.color.tzui_color_main)
    }

    override fun setupViews() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result or request code, including a cancelled result for 16 or 17, leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 17) {
            finish()
        }

        if (resultCode == RESULT_OK && requestCode == 16) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_ft_direct_buy_intro, null, false)
        // Every required child view must be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) ?: missingView(R.id.app_bar)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.basic_area) ?: missingView(R.id.basic_area)
        val basicFeature = ViewBindings.findChildViewById<View>(view, R.id.basic_feature) ?: missingView(R.id.basic_feature)
        // The binding returned by bind is not kept; the included layout is passed only to that
        // call, and the same holds for the pro feature below.
        BasicFeatureBinding.bind(basicFeature)
        val confirmButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.confirm_button) ?: missingView(R.id.confirm_button)
        ViewBindings.findChildViewById<TextView>(view, R.id.current_product_desc) ?: missingView(R.id.current_product_desc)
        ViewBindings.findChildViewById<TextView>(view, R.id.current_product_price) ?: missingView(R.id.current_product_price)
        ViewBindings.findChildViewById<ELTabView>(view, R.id.el_tab_view) ?: missingView(R.id.el_tab_view)
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.feature_area) ?: missingView(R.id.feature_area)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_subscribe) ?: missingView(R.id.ll_subscribe)
        val navBack = ViewBindings.findChildViewById<ImageView>(view, R.id.nav_back) ?: missingView(R.id.nav_back)
        val nowEasylineNumber = ViewBindings.findChildViewById<TextView>(view, R.id.now_easyline_number)
            ?: missingView(R.id.now_easyline_number)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.pro_area) ?: missingView(R.id.pro_area)
        val proFeature = ViewBindings.findChildViewById<View>(view, R.id.pro_feature) ?: missingView(R.id.pro_feature)
        ProFeatureBinding.bind(proFeature)
        ViewBindings.findChildViewById<TextView>(view, R.id.right_txt) ?: missingView(R.id.right_txt)
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.toolbar_layout) ?: missingView(R.id.toolbar_layout)
        val toolbarSubscription = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_subscription)
            ?: missingView(R.id.toolbar_subscription)
        val tvPolicy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_policy) ?: missingView(R.id.tv_policy)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_rules_desc) ?: missingView(R.id.tv_rules_desc)
        // The root is cast to ELConstraintLayout, which throws ClassCastException if the layout's
        // root is another type.
        binding = ProfileBinding(
            view as ELConstraintLayout, confirmButton, navBack, nowEasylineNumber, toolbarSubscription, tvPolicy
        )
        setContentView(binding.container)
        // The binding's toolbar becomes this activity's action bar, which needs the activity to
        // use a theme without its own action bar.
        setSupportActionBar(binding.toolbar)
        val term = getString(R.string.term_of_use_and_privacy_policy)
        // The two arrays are passed in matching order: term of use first, then privacy policy,
        // each with the listener at the same position in clicks.
        val targets = arrayOf(getString(R.string.term_of_use), getString(R.string.privacy_policy))
        val clicks = arrayOf<View.OnClickListener>(SwitchClickListener(this, 5), ClickDispatcher(this, 4))
        TextSpanUtil.setClickableSpans(binding.captionText, term, targets, R.color.tzui_color_main, false, clicks)
        binding.iconView.setOnClickListener(ViewClickListener(this, 11))
        TZLog.i(tag, "inflateUI")
        //全局号码在此处展示
        val api = AccountHolder.api
        api?.deviceId?.let {
            // Without an api or a deviceId the label keeps the text set in the layout.
            binding.labelText.text = it.formatPhoneNumber(false)
        }

        // Like the label above, this queries only when an api and a deviceId are present; without
        // them the enabler gets no number info, as a failed query gives it.
        AccountHolder.api?.deviceId?.let {
            // A new FreeTrailEnabler is built in each branch, so the query and the fallback never
            // share one instance.
            NumberHelper.queryNumberInfo(
                it, FreeTrailEnabler(this)
            )
        } ?: FreeTrailEnabler(this).invoke(null)

    }
}
