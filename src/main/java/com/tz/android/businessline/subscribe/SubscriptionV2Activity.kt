package com.tz.android.businessline.subscribe

import android.os.Bundle
import android.view.View
import app.account2.ActionRunnable
import app.hub.SubscriptionHelper
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ClickDispatcher
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import app.util4.AppUtils
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.GetProductList2Response
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.widget.ELProductShortItemView
import me.easyline.call.text.R
import subscribe.BaseSubscriptionActivity
import subscribe.ProductClickListener
import subscribe.SubscribeService

/**
 * Buys a plan for the number passed as the "phoneNumber" extra. Products load once billing is
 * ready (setupViews); the buy button (ViewClickListener 20) starts the purchase of the selected
 * one.
 */
class SubscriptionV2Activity : BaseSubscriptionActivity() {

    lateinit var binding: SubscriptionV2Binding

    companion object {
        const val initialValue = 0

        /**
         * Fills the product list: pro products first, then basic ones, each only when Google Play
         * returned its SkuDetails. The first item is selected.
         */
        @JvmStatic
        fun inflateProducts(response: GetProductList2Response?, activity: SubscriptionV2Activity, skuDetailsList: List<*>) {
            val details = skuDetailsList.filterIsInstance<SkuDetails>()
            val container = activity.binding.productContainer
            container.removeAllViews()
            val ids = (response?.pro ?: emptyList()) + (response?.basic ?: emptyList())
            for (id in ids) {
                val skuDetails = findSkuDetails(id, details) ?: continue
                val item = ELProductShortItemView(activity)
                item.mainTxt = SubscriptionHelper.planName(skuDetails)
                item.subTxt = SubscriptionHelper.priceWithPeriod(skuDetails)
                item.setTag(R.id.sku_detail, skuDetails)
                item.setOnClickListener(ProductClickListener(activity))
                container.addView(item)
            }
            container.getChildAt(0)?.performClick()
        }

        // Hides the purchase controls and shows the retry panel.
        @JvmStatic
        fun showErrorState(activity: SubscriptionV2Activity) {
            activity.binding.progressView.visibility = View.GONE
            activity.binding.llSubscribe.visibility = View.GONE
            activity.binding.incErrorInfo.visibility = View.VISIBLE
        }
    }

    /**
     * The number the plan is bought for.
     */
    fun purchaseSource(): PhoneNumber = intent.getSerializableExtra("phoneNumber") as PhoneNumber

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setOnLeftMenuClickListener { onBackPressed() }
        binding.nowEasylineNumber.text = AppUtils.formatPhoneNumber(purchaseSource().phoneNumber, false)
        binding.buyButton.setOnClickListener(ViewClickListener(this, 20))
        binding.tvTerms.setOnClickListener(ActivityClickListener(this, 16))
        binding.tvPolicy.setOnClickListener(SwitchClickListener(this, 12))
        binding.tvRetry.setOnClickListener(ClickDispatcher(this, 7))
    }

    override fun setupViews() {
        initProductInfo()
    }

    /**
     * Loads the products offered for the number, then their Google Play details.
     */
    fun initProductInfo() {
        showDialogWithDefaults()
        showSubscribeViews()
        val phoneNumber = purchaseSource()
        SubscribeService.getProductList2(phoneNumber.areaCode.toString(), phoneNumber.phoneNumber, 1) { response ->
            if (response != null) {
                SubscribeService.getSkuDetails(ArrayList(response.getMergedProducts()),
                    SubscriptionProductsHandler(this, response))
            } else {
                runOnUiThread(ActionRunnable(this, 12))
            }
        }
    }

    fun showSubscribeViews() {
        binding.progressView.visibility = View.GONE
        binding.incErrorInfo.visibility = View.GONE
        binding.llSubscribe.visibility = View.VISIBLE
    }

    fun dismissWaitingDialog() {
        dismissDialog()
    }

    // The order was delivered: the success page follows (bind email, then the survey).
    override fun onDeliverSuccess() {
        dismissDialog()
        startActivity(android.content.Intent(this, SubscriptionSuccessActivity::class.java))
        finish()
    }
}
