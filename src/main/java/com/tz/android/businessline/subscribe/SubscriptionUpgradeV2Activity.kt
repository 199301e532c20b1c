package com.tz.android.businessline.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.media2.NumberHelper
import app.views.SubscriptionUpgradeBinding
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.widget.ELProductLongItemView
import subscribe.BaseSubscriptionActivity
import subscribe.SubscribeService

/**
 * Upgrades the current plan. Once billing is ready it loads the plans offered for the current
 * number (UpgradeProductResponseHandler) and shows them in the basic and pro tabs; the upgrade
 * button is wired by FreeTrialBinder.
 */
class SubscriptionUpgradeV2Activity : BaseSubscriptionActivity() {

    lateinit var binding: SubscriptionUpgradeBinding

    companion object {
        const val NO_VALUE = 0

        /**
         * from tells where the upgrade was opened from.
         */
        @JvmStatic
        fun start(context: Context, from: Int) {
            context.startActivity(Intent(context, SubscriptionUpgradeV2Activity::class.java).apply {
                putExtra("from", from)
            })
        }

        // Shows a product area and selects its first plan.
        @JvmStatic
        fun showArea(area: LinearLayout) {
            area.visibility = View.VISIBLE
            area.getChildAt(0)?.performClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setOnLeftMenuClickListener { onBackPressed() }
        // Enabled by FreeTrialBinder once the number info is known.
        binding.upgradeButton.isEnabled = false
        showDialogWithDefaults()
    }

    override fun setupViews() {
        NumberHelper.queryNumberInfo(AccountHolder.api?.deviceId.orEmpty()) { numberInfo ->
            runOnUiThread {
                if (numberInfo != null) {
                    SubscribeService.getProductList2(numberInfo.areaCode?.toString() ?: "",
                        numberInfo.phoneNumber ?: "", 2, UpgradeProductResponseHandler(this))
                } else {
                    UpgradeProductResponseHandler(this).invoke(null)
                }
            }
        }
    }

    /**
     * Adds one item per product id that Google Play knows to area. Each item carries its
     * SkuDetails as tag; a click selects it in both areas.
     */
    fun inflateProducts(productIds: List<String>, skuDetailsList: List<SkuDetails>, area: LinearLayout) {
        area.removeAllViews()
        for (id in productIds) {
            val skuDetails = findSkuDetails(id, skuDetailsList) ?: continue
            val item = ELProductLongItemView(this)
            item.mainTxt = SubscriptionHelper.planName(skuDetails)
            item.subTxt = SubscriptionHelper.priceWithPeriod(skuDetails)
            item.tag = skuDetails
            item.setOnClickListener { clicked ->
                sequenceOf(binding.basicArea.children, binding.proArea.children).flatten().forEach {
                    it.isSelected = it == clicked
                }
            }
            area.addView(item)
        }
        binding.progressView.visibility = View.GONE
    }

    /**
     * No current Google Play subscription: the plan is bought as a new one.
     */
    fun onExpired(phoneNumber: PhoneNumber, skuDetails: SkuDetails, orderResponseKey: String) {
        purchase(phoneNumber, skuDetails, orderResponseKey)
    }

    /**
     * The current subscription is replaced by the chosen plan.
     */
    fun onPurchaseHandled(skuDetails: SkuDetails, purchase: Purchase) {
        handleExpiredPurchase(skuDetails, purchase)
    }

    // Ends the running step: the loading dialog goes away and the screen stays.
    fun finishFlow() {
        dismissDialog()
    }

    fun close() {
        dismissDialog()
        finish()
    }

    // The upgrade was delivered: RESULT_OK also closes the screen that started this one.
    override fun onDeliverSuccess() {
        setResult(RESULT_OK)
        close()
    }
}
