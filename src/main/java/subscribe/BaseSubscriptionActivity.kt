/*
 * Base screen for buying a phone-number subscription through Google Play. In onCreate it asks the
 * billing context for existing subscriptions and stores them in purchaseHistory. Only after that
 * does it call setupViews and then onSubscriptionReady on the main thread. purchase and
 * handleExpiredPurchase both end in billingManager.launchOrderRoutine with an OrderRoutineListener
 * and PurchaseFailureHandler, and purchase may stop first at a tip dialog. The open hooks let
 * subclasses react to outcomes, and onDestroy cancels the activity scope and ends the billing
 * connection.
 */
package subscribe

import android.content.Context
import android.os.Bundle
import app.billing.BillingRegistry
import app.billing.PlayOrderManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.core.model.response.isGoogleSub
import app.dialog.AlertDialog2
import app.hub.AccountHolder
import me.easyline.call.text.R
import org.json.JSONObject
import app.setting.tasks.ClickDispatcher
import app.chat.ui2.BaseChatActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseSubscriptionActivity : BaseChatActivity(), CoroutineScope {
    private val tag4: String = "BaseSubscriptionActivity"

    /**
     * 使用协程风格的监听器，每个活动都可以拥有其对应的协程对象
     */
    private val scope = MainScope()
    /**
     * Because the context delegates to scope, every launch made on this activity as a
     * CoroutineScope is cancelled by scope.cancel() in onDestroy.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    companion object {
        /**
         * Packs the number's fields into a JSON string that becomes extParams of new order
         * parameters. numberLevel comes from inAndAppNumType: 2 gives 3, 1 gives 2, and any other
         * value, 0 included, gives 1.
         */
        fun buildPurchaseJson(phoneNumber: PhoneNumber): PlayOrderManager.CreateOrderParams {
            val orderData = JSONObject().apply {
                put("phoneNumber", phoneNumber.phoneNumber)
                put("countryCode", phoneNumber.countryCode)
                put("areaCode", phoneNumber.areaCode)
                put("providerId", phoneNumber.providerId)
                put("packageserviceId", phoneNumber.packageServiceId)

                if (phoneNumber.inAndAppNumType == 2) {
                    put("numberLevel", 3)
                } else if (phoneNumber.inAndAppNumType == 1) {
                    put("numberLevel", 2)
                } else {
                    put("numberLevel", 1)
                }
            }.toString()

            return PlayOrderManager.CreateOrderParams().apply {
                extParams = orderData
            }
        }

        /**
         * Linear scan that returns the first entry whose sku equals the given one, or null when
         * none matches or the list is empty.
         */
        @JvmStatic fun findSkuDetails(sku: String, skuDetailsList: List<SkuDetails>): SkuDetails? {
            for (skuDetails in skuDetailsList) {
                if (skuDetails.sku == sku) {
                    return skuDetails
                }
            }
            return null
        }
    }

    /**
     * Stays null until the querySubscriptions callback in onCreate stores the result.
     */
    var purchaseHistory: List<PurchaseHistoryRecord>? = null

    /**
     * Each activity gets its own PlayOrderManager. A weak reference to its gpContext is added to
     * the shared registry list while holding that list's lock, so the registry entry alone does
     * not keep the context from being collected.
     */
    var billingManager = PlayOrderManager(BillingRegistry.createInstance())
        .also {
            synchronized(BillingRegistry.instances) {
                BillingRegistry.instances.add(WeakReference(it.gpContext))
            }
        }

    val logTag: String = javaClass.simpleName

    abstract fun setupViews()

    override fun dismissDialog() {
        super.dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews runs inside this callback, after purchaseHistory is set, so isSkuPurchased
        // can answer from the history from the first view build onward.
        billingManager.gpContext.querySubscriptions { _, purchases, _ ->
            purchaseHistory = purchases
            MainScope().launch {
                setupViews()
                onSubscriptionReady()
            }
        }
    }

    override fun onDestroy() {
        // Coroutines on the activity scope are cancelled before the rest of teardown; the billing
        // connection is closed last.
        scope.cancel()
        super.onDestroy()
        billingManager.gpContext.endConnection()
    }

    open fun onSubscriptionReady() {
        // Nothing
    }

    /**
     * Hooks called when Google Play reports the purchase as canceled by the user or the item as
     * already owned.
     */
    open fun onPurchaseUserCanceled() {}

    open fun onPurchaseItemAlreadyOwned() {}

    /**
     * Hook called on the main thread after the order server reports the order delivered, once the
     * views are rebuilt.
     */
    open fun onDeliverSuccess() {}

    /**
     * Hook called when the user confirms the tip that the current subscription was not made
     * through Google Play; the purchase is not started.
     */
    open fun onCancelBtnClicked() {}

    /**
     * Returns true when any purchase-history record lists the sku among its skus. Returns false
     * while the history is still null or when no record matches.
     */
    fun isSkuPurchased(skuDetails: SkuDetails?): Boolean {
        purchaseHistory?.run {
            for (purchase in this) {
                val skus = purchase.skus

                if (skus.contains(skuDetails?.sku)) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Starts the purchase of the number; when the current subscription was not
     * made through Google Play, a tip dialog is shown instead.
     */
    fun purchase(
        phoneNumber: PhoneNumber,
        skuDetails: SkuDetails,
        parseResponse: String?,
    ) {
        MainScope().launch {
            // Shows a dialog, then starts the order routine with no upgrade parameter and the
            // number's order JSON.
            fun showFeeDetail() {
                showDialogWithDefaults(this@BaseSubscriptionActivity, 0, 3)

                val listener = OrderRoutineListener(this@BaseSubscriptionActivity, parseResponse, skuDetails)

                billingManager.launchOrderRoutine(this@BaseSubscriptionActivity,
                    skuDetails,
                    null,
                    buildPurchaseJson(phoneNumber),
                    listener,
                    PurchaseFailureHandler)
            }

            val userInfo = AccountHolder.currentUser
            // The tip appears only for a signed-in user whose subscription is not a Google one,
            // buying a subscription sku. No user, a Google subscriber or a non-subscription sku
            // goes straight to showFeeDetail.
            if (userInfo != null && !userInfo.isGoogleSub &&
                skuDetails.type == BillingClient.SkuType.SUBS)
            {
                val context: Context = this@BaseSubscriptionActivity
                val message = context.getString(R.string.last_subscription_platform_tip)
                // The dialog's only button goes to this dispatcher. With cancelable and
                // canceledOnTouchOutside both false, that button is the only way out of the
                // dialog.
                val positiveListener = ClickDispatcher(this@BaseSubscriptionActivity, 3)
                val positiveText = context.getString(R.string.ok)
                val dialog = AlertDialog2(context)
                dialog.title = null
                dialog.message = message
                dialog.contentView = null
                dialog.closeIconResId = null
                dialog.showCloseIcon = false
                dialog.cancelable = false
                dialog.canceledOnTouchOutside = false
                dialog.positiveText = positiveText
                dialog.negativeText = null
                dialog.hideBottomBackground = false
                dialog.closeClickListener = null
                dialog.positiveListener = positiveListener
                dialog.negativeListener = null
                dialog.showInput = false
                dialog.inputText = null
                dialog.maxInputLength = null
                dialog.canceledOnTouchOutside = false
                dialog.show()
            } else {
                showFeeDetail()
            }
        }
    }

    fun handleExpiredPurchase(details: SkuDetails?, currPurchase: Purchase) {
        MainScope().launch {
            // Runs the same routine as a new purchase, but passes the current purchase as the
            // up/downgrade target together with empty order parameters. details must be non-null
            // or the !! throws.
            val listener = OrderRoutineListener(this@BaseSubscriptionActivity, "SubscriptionExpiredV2", details)

            billingManager.launchOrderRoutine(this@BaseSubscriptionActivity,
                details!!,
                PlayOrderManager.UpOrDownGradeParam(currPurchase),
                PlayOrderManager.CreateOrderParams(),
                listener,
                PurchaseFailureHandler)
        }
    }

}
