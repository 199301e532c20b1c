/*
 * Handles the subscription callbacks of the billing order flow for one purchase, driving the
 * hosting BaseSubscriptionActivity's progress dialog and logging analytics. Each subscription
 * callback branches on success. Success shows or keeps the progress dialog; on delivery it also
 * posts a success event, then refreshes the account and the page. Failure logs a failure result
 * and a page-specific failure event, and in the acknowledge and deliver steps it offers a
 * follow-up dialog. Page-specific events are chosen by testing the activity's concrete class, and
 * they read sku and price from the "finalSkuDetails" entry of RtProperties rather than from the
 * constructor's skuDetails.
 */
package subscribe

import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.InAppOrderInfoResponse
import ai.jaltavan.android.gpbilling.http.response.ValidateInAppPayOrderResponse

import account.AccountSync
import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils
import app.account2.ConfigClickListener
import app.dialog.DialogUtils
import app.account.FailureClickListener
import kotlinx.coroutines.launch
import app.billing.PlayOrderManager.OrderListener as IOrderRoutineListener
import app.setting.tasks.ActivityClickListener
import app.toast.Toaster
import upgrade.UpgradeReporter

import data.SubscribeSuccessEvent
import org.greenrobot.eventbus.EventBus

import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties

/**
 * All four properties are fixed per order: orderId and skuDetails feed the generic result logs,
 * purchase is read only when delivery succeeds, and activity receives every dialog call and is
 * handed to the retry listeners.
 */
class OrderRoutineListener2(
    val activity: BaseSubscriptionActivity,
    val orderId: String,
    val skuDetails: SkuDetails,
    val purchase: Purchase
) : IOrderRoutineListener {
    /**
     * Success only shows the progress dialog. Failure logs "onAcknowledgeFailed" plus a
     * page-specific event, then asks the user to try again.
     */
    override fun onAcknowledge(success: Boolean, exception: BillingException?) {
        TZLog.i("IOrderRoutineListener", "onSubsAcknowledge  $success")
        if (!success) {
            Analytics.logSubscribeResult(orderId, skuDetails.sku, "Fail", skuDetails.price.toString(), "onAcknowledgeFailed")
            // The four type checks are independent ifs, so an activity matching more than one
            // class would log each matching event. Each event fires only when RtProperties holds a
            // SkuDetails under "finalSkuDetails"; the as? cast turns a missing or differently
            // typed value into a silent skip.
            if (activity is FreeTrailDirectBuyActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    // The "from" intent extra falls back to "Unspecified" when absent, so the
                    // free-trial failure event always carries a source string.
                    Analytics.logFreeTrialPurchaseFailed(it.sku, it.price, it.priceCurrencyCode, activity.intent.getStringExtra("from")?:"Unspecified", "onSubsAcknowledge")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logExpiredPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsAcknowledge")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logUpgradePurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsAcknowledge")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logChangeNumberPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsAcknowledge")
                }
            }
            // The retry listener gets the exception, the activity, this listener and the code 0,
            // while the delivery retry further down passes 1 to the same listener type. The
            // negative button gets its own listener instance.
            DialogUtils.showConfirmDialog(
                activity,
                activity.getString(R.string.subscribe_failed_title),
                activity.getString(R.string.subscribe_failed_desc),
                activity.getString(R.string.try_again),
                activity.getString(R.string.cancel),
                PurchaseOrderClickListener(exception, activity, this@OrderRoutineListener2, 0),
                ConfigClickListener(4)
            )
        } else {
            activity.showDialog()
        }
    }

    /**
     * A null response counts as failure whatever the exception holds. This step offers no retry
     * dialog, only an optional toast.
     */
    override fun onCreateOrder(response: CreateSubsOrderResponse?, exception: BillingException?) {
        TZLog.i("IOrderRoutineListener", "onSubsCreateOrder  ${response != null}")
        if (response == null) {
            // The toast appears only for a non-empty message. For example, a null exception makes
            // exception?.message null, isNullOrEmpty() returns true, and nothing is shown.
            if (exception?.message.isNullOrEmpty().not()) {
                Toaster.showText(exception?.message)
            }
            // The progress dialog is dismissed here because no failure dialog follows in this
            // step.
            activity.dismissDialog()
            Analytics.logSubscribeResult(orderId, skuDetails.sku, "Fail", skuDetails.price.toString(), "onCreateOrderFailed")
            if (activity is FreeTrailDirectBuyActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logFreeTrialPurchaseFailed(it.sku, it.price, it.priceCurrencyCode, activity.intent.getStringExtra("from")?:"Unspecified", "onSubsCreateOrder")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logExpiredPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsCreateOrder")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logUpgradePurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsCreateOrder")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logChangeNumberPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsCreateOrder")
                }
            }
        } else {
            // A non-null response only shows the progress dialog; nothing is logged for this
            // success.
            activity.showDialog()
        }
    }

    /**
     * Delivery is the only step that posts SubscribeSuccessEvent and logs logSubscribeSuccess. On
     * a null response it dismisses the dialog, logs "onDeliverFailed", and may show one of two
     * dialogs depending on the exception's extra.
     */
    override fun onDeliver(response: DeliverSubsOrderResponse?, exception: BillingException?) {
        TZLog.i("IOrderRoutineListener", "onSubsDeliver ${response != null}")
        if (response != null) {
            // The event is posted before the coroutine is launched, and the two analytics calls
            // below run without waiting for that coroutine to finish.
            EventBus.getDefault().post(SubscribeSuccessEvent())
            // Record the plan change and sync the account, then rebuild the page.
            CoroutineUtils.appScope().launch {
                activity.showDialog()
                // Here purchase is the constructor property. reportUpgrade receives its first sku
                // followed by skuDetails.sku, and first() throws NoSuchElementException if skus is
                // empty.
                UpgradeReporter.reportUpgrade(purchase.skus.first(), skuDetails.sku)
                // callback is nullable, so the sync is skipped when no callback is set.
                AccountSync.callback?.sync()
                activity.dismissDialog()
                // setupViews runs only after the report and sync calls return and the dialog is
                // dismissed, so the page is rebuilt afterwards.
                activity.setupViews()
            }
            // Both logs use the constructor's skuDetails. The result log passes "success" in
            // lowercase and a null reason, while failure paths pass "Fail" with a step name.
            Analytics.logSubscribeSuccess(orderId, skuDetails.sku, skuDetails.price.toString())
            Analytics.logSubscribeResult(orderId, skuDetails.sku, "success", skuDetails.price.toString(), null)
        } else {
            activity.dismissDialog()
            Analytics.logSubscribeResult(orderId, skuDetails.sku, "Fail", skuDetails.price.toString(), "onDeliverFailed")
            if (activity is FreeTrailDirectBuyActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logFreeTrialPurchaseFailed(it.sku, it.price, it.priceCurrencyCode, activity.intent.getStringExtra("from")?:"Unspecified", "onSubsDeliver")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logExpiredPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsDeliver")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logUpgradePurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsDeliver")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logChangeNumberPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsDeliver")
                }
            }
            // The dialog depends on the exception's extra being a DeliverSubsOrderResponse. Any
            // other extra, or a null exception, ends this failure path with no dialog at all.
            val orderResponse = exception?.extra as? DeliverSubsOrderResponse
            orderResponse?.let {
                // Status 7 switches the positive action to contact-us through
                // ActivityClickListener. Every other status offers try-again with the retry code
                // 1.
                if (it.orderStatus == 7) {
                    DialogUtils.showConfirmDialog(
                        activity,
                        activity.getString(R.string.subscribe_failed_title),
                        activity.getString(R.string.subscribe_failed_desc),
                        activity.getString(R.string.contact_us),
                        activity.getString(R.string.cancel),
                        ActivityClickListener(activity, 9),
                        FailureClickListener(6)
                    )
                } else {
                    DialogUtils.showConfirmDialog(
                        activity,
                        activity.getString(R.string.subscribe_failed_title),
                        activity.getString(R.string.subscribe_failed_desc),
                        activity.getString(R.string.try_again),
                        activity.getString(R.string.cancel),
                        PurchaseOrderClickListener(exception, activity, this@OrderRoutineListener2, 1),
                        ConfigClickListener(5)
                    )
                }
            }
        }
    }

    /**
     * The purchase parameter shadows the constructor property of the same name, so this null check
     * concerns only the callback's value.
     */
    override fun onPurchase(purchase: Purchase?, exception: BillingException?) {
        TZLog.i("IOrderRoutineListener", "onSubsPurchase  ${purchase != null}")
        // A non-null purchase just shows the progress dialog. A null one is logged as
        // "onPayFailed" with no dialog or toast.
        if (purchase != null) {
            activity.showDialog()
        } else {
            // Every response code, and a null exception or billingResult, falls through to the
            // same dismissal and logging below.
            when (exception?.billingResult?.responseCode) {
                BillingClient.BillingResponseCode.USER_CANCELED,
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // Cancelled and already-owned purchases get no special handling.
                }
            }
            activity.dismissDialog()
            Analytics.logSubscribeResult(orderId, skuDetails.sku, "Fail", skuDetails.price.toString(), "onPayFailed")
            if (activity is FreeTrailDirectBuyActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logFreeTrialPurchaseFailed(it.sku, it.price, it.priceCurrencyCode, activity.intent.getStringExtra("from")?:"Unspecified", "onSubsPurchase")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logExpiredPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsPurchase")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logUpgradePurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsPurchase")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
                finalSkuDetails?.let {
                    Analytics.logChangeNumberPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onSubsPurchase")
                }
            }
        }
    }

    /**
     * Catch-all failure: it logs the exception as JSON (the template prints "null" when the
     * exception is null), dismisses the progress dialog, shows a generic error toast, and logs the
     * page-specific failure event. Unlike the other failure paths, it writes no logSubscribeResult
     * entry.
     */
    override fun onFailure(exception: BillingException?) {
        TZLog.i("IOrderRoutineListener", "onUnknownError ${exception?.toJson()}")
        activity.dismissDialog()
        Toaster.showResource(R.string.common_error)
        // The page-specific events use "onUnknownError" as the step name, matching the log tag
        // above rather than the method name.
        if (activity is FreeTrailDirectBuyActivity) {
            val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
            finalSkuDetails?.let {
                Analytics.logFreeTrialPurchaseFailed(it.sku, it.price, it.priceCurrencyCode, activity.intent.getStringExtra("from")?:"Unspecified", "onUnknownError")
            }
        }
        if (activity is SubscriptionExpiredV2Activity) {
            val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
            finalSkuDetails?.let {
                Analytics.logExpiredPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onUnknownError")
            }
        }
        if (activity is SubscriptionUpgradeV2Activity) {
            val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
            finalSkuDetails?.let {
                Analytics.logUpgradePurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onUnknownError")
            }
        }
        if (activity is ChangeLinkedNumberActivity) {
            val finalSkuDetails = RtProperties.get("finalSkuDetails") as? SkuDetails
            finalSkuDetails?.let {
                Analytics.logChangeNumberPurchaseFailed(0, it.sku, it.price, it.priceCurrencyCode, "onUnknownError")
            }
        }
    }

    /**
     * The six in-app callbacks are empty, so any in-app result sent to this listener changes no UI
     * and logs nothing.
     */
    override fun onCreateInAppOrder(response: CreateInAppOrderResponse?, exception: BillingException?) {}

    override fun onInAppPurchase(purchase: Purchase?, exception: BillingException?) {}

    override fun onInAppAcknowledge(success: Boolean, exception: BillingException?) {}

    override fun onValidate(response: ValidateInAppPayOrderResponse?, exception: BillingException?) {}

    override fun onOrderInfo(response: InAppOrderInfoResponse?, exception: BillingException?) {}

    override fun onCreateInAppPay(response: CreateInAppPayOrderResponse?, exception: BillingException?) {}
}
