/*
 * Turns each step of a billing order flow, for subscriptions and for in-app products, into changes
 * on the screen that started the purchase. A success result calls showDialogWithDefaults. A
 * failure dismisses the dialog and may show a toast or a failure dialog, and it records analytics
 * events. Subscription failures and onFailure report to per-screen trackers for four activity
 * types, while in-app failures report only for ChangeLinkedNumberActivity. The per-screen events
 * read the SkuDetails stored under "finalSkuDetails" in RtProperties, and the order events use the
 * orderId and skuDetails given at construction. After a successful delivery the listener posts
 * SubscribeSuccessEvent and launches a coroutine that refreshes the screen.
 */
package subscribe

import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.InAppOrderInfoResponse
import ai.jaltavan.android.gpbilling.http.response.ValidateInAppPayOrderResponse

import app.account.NavClickListener
import app.account2.SimpleClickListener
import app.billing.PlayOrderManager
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils
import app.dialog.DialogUtils
import org.greenrobot.eventbus.EventBus
import app.hub.AccountHolder
import app.toast.Toaster
import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import com.tz.android.businessline.subscribe.SubscriptionV2Activity
import data.SubscribeSuccessEvent
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties

/**
 * Log tag for TZLog. Each callback logs its own event name plus true or false for whether a
 * response or purchase arrived.
 */
private const val _TAG = "IOrderRoutineListener"

/**
 * All three properties are fixed when the listener is built and there are no mutable fields, so
 * each callback acts only on its arguments and this fixed state. The activity is typed as
 * BaseSubscriptionActivity, and the is-checks below narrow it to choose which per-screen tracker
 * gets the failure event.
 */
class OrderRoutineListener(
    private val activity: BaseSubscriptionActivity,
    private val orderId: String?,
    private val skuDetails: SkuDetails?
) : PlayOrderManager.OrderListener {
    /**
     * A null response is treated as failure. The exception is not read here, so unlike the in-app
     * create callback no toast is shown and only the dialog and analytics change.
     */
    override fun onCreateOrder(
        response: CreateSubsOrderResponse?,
        exception: BillingException?,
    ) {
        TZLog.i(_TAG, "onSubsCreateOrder  " + (response != null))

        if (response == null) {
            activity.dismissDialog()
            // orderId.let has no safe call, so this block runs for any orderId, null included;
            // only a non-null skuDetails decides whether the "Fail" order event is sent.
            orderId.let { skuDetails?.let { it1 ->
                Analytics.trackOrderStatus(
                    it, it1.sku, "Fail", skuDetails?.price.toString(),
                    "onCreateOrderFailed")
            } }
            // The value under "finalSkuDetails" is kept only if it is a SkuDetails, so a missing
            // or wrongly typed entry skips the event without error. The four type checks are
            // separate ifs rather than else-if, so every type the activity matches fires its own
            // tracker. Every failure path in this class passes 0 as the first tracker argument.
            if (activity is SubscriptionV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionV2(
                        0,
                        it.sku, it.price, it.priceCurrencyCode,
                        "onSubsCreateOrder")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionExpired(
                        0,it.sku, it.price, it.priceCurrencyCode, "onSubsCreateOrder")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionUpgrade(
                        0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsCreateOrder")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsCreateOrder")
                }
            }
        } else {
            // The success branch only calls showDialogWithDefaults; no analytics are recorded
            // until a later callback reports success or failure.
            activity.showDialogWithDefaults()
        }
    }

    /**
     * This is the in-app counterpart of onCreateOrder. On failure it also shows the exception
     * message as a toast, and it reports only for ChangeLinkedNumberActivity.
     */
    override fun onCreateInAppOrder(
        response: CreateInAppOrderResponse?,
        exception: BillingException?,
    ) {
        TZLog.i(_TAG, "onInappCreateOrder " + (response != null))

        if (response == null) {
            activity.dismissDialog()
            // If exception or its message is null, Kotlin's toString on a null receiver makes the
            // toast text the literal "null".
            Toaster.showText(exception?.message.toString())
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onInappCreateOrder")
                }
            }
        } else {
            activity.showDialogWithDefaults()
        }
    }

    /**
     * Validation result of an in-app pay order. It follows the same failure pattern as
     * onCreateInAppOrder and uses "onInappValidatePay" as the event label.
     */
    override fun onValidate(
        response: ValidateInAppPayOrderResponse?,
        exception: BillingException?,
    ) {
        TZLog.i(_TAG, "onInappValidatePay " + (response != null))

        if (response == null) {
            activity.dismissDialog()
            Toaster.showText(exception?.message.toString())
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onInappValidatePay")
                }
            }
        } else {
            activity.showDialogWithDefaults()
        }
    }

    /**
     * Result of creating the in-app pay order. It uses the same null-means-failure handling as the
     * other in-app steps, labelled "onInappCreatePayOrder".
     */
    override fun onCreateInAppPay(
        response: CreateInAppPayOrderResponse?,
        exception: BillingException?,
    ) {
        TZLog.i(_TAG, "onInappCreatePayOrder " + (response != null))

        if (response == null) {
            activity.dismissDialog()
            Toaster.showText(exception?.message.toString())
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onInappCreatePayOrder")
                }
            }
        } else {
            activity.showDialogWithDefaults()
        }
    }

    /**
     * Subscription purchase result. When it fails, two billing response codes first get their own
     * activity hooks. After that the dismiss and analytics below run for every null purchase,
     * including a user cancel, which differs from onInAppPurchase.
     */
    override fun onPurchase(purchase: Purchase?, exception: BillingException?) {

        TZLog.i(_TAG, "onSubsPurchase  " + (purchase != null))
        if (purchase == null) {
            if (exception != null) {
                // Without a billingResult, or for any other response code, no hook is called and
                // only the generic failure handling below applies.
                exception.billingResult?.let { br ->
                    when (br.responseCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            activity.onPurchaseUserCanceled()
                        }
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                            activity.onPurchaseItemAlreadyOwned()
                        }
                    }
                }
            }
            activity.dismissDialog()
            // The order status uses the label "onPayFailed". The per-screen trackers use
            // "onSubsPurchase", so the two kinds of events can be told apart.
            orderId.let { skuDetails?.let { it1 ->
                Analytics.trackOrderStatus(
                    it, it1.sku, "Fail", skuDetails?.price.toString(),
                    "onPayFailed")
            } }
            if (activity is SubscriptionV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionV2(
                        0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsPurchase")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionExpired(
                        0,it.sku, it.price, it.priceCurrencyCode, "onSubsPurchase")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionUpgrade(
                        0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsPurchase")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsPurchase")
                }
            }
        } else {
            activity.showDialogWithDefaults()
        }
    }

    /**
     * In-app purchase result. Every null purchase dismisses the dialog, but the toast and the
     * ChangeLinkedNumberActivity event depend on the cancel check below.
     */
    override fun onInAppPurchase(purchase: Purchase?, exception: BillingException?) {
        TZLog.i(_TAG, "onInappPurchase " + (purchase != null))
        if (purchase == null) {
            activity.dismissDialog()
            // A purchase cancelled by the user is not reported as an error
            val userCanceled = exception?.billingResult?.responseCode ==
                BillingClient.BillingResponseCode.USER_CANCELED
            // For example, responseCode USER_CANCELED gives userCanceled true, and nothing more
            // happens after the dismiss. A null exception gives false, so the toast reads "null".
            if (!userCanceled) {
                Toaster.showText(exception?.message.toString())
                if (activity is ChangeLinkedNumberActivity) {
                    RtProperties.get("finalSkuDetails").let {
                        if (it is SkuDetails) it else null
                    }?.let {
                        Analytics.trackChangeLinkedNumber(0,
                            it.sku, it.price, it.priceCurrencyCode, "onInappPurchase")
                    }
                }
            }
        } else {
            activity.showDialogWithDefaults()
        }
    }

    /**
     * Receives a Boolean instead of a response object. Besides the usual dismiss and analytics, a
     * failure is the only subscription step before delivery that opens a confirm dialog.
     */
    override fun onAcknowledge(success: Boolean, exception: BillingException?) {
        TZLog.i(_TAG, "onSubsAcknowledge  $success")
        if (success) {
            activity.showDialogWithDefaults()
        } else {
            activity.dismissDialog()
            orderId.let { skuDetails?.let { it1 ->
                Analytics.trackOrderStatus(
                    it, it1.sku, "Fail", skuDetails?.price.toString(),
                    "onAcknowledgeFailed")
            } }
            if (activity is SubscriptionV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionV2(
                        0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsAcknowledge")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionExpired(
                        0,it.sku, it.price, it.priceCurrencyCode, "onSubsAcknowledge")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionUpgrade(
                        0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsAcknowledge")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsAcknowledge")
                }
            }
            // The dialog text comes from string resources. PurchaseDialogClickListener receives
            // the exception, the activity and this same listener with argument 0, and
            // NavClickListener is given 9.
            DialogUtils.showConfirmDialog(activity,
                activity.getString(R.string.subscribe_failed_title),
                activity.getString(R.string.subscribe_failed_desc),
                activity.getString(R.string.try_again),
                activity.getString(R.string.cancel),
                PurchaseDialogClickListener(exception, activity, this, 0),
                NavClickListener(9)
            )
        }
    }

    /**
     * Both the log line and the tracker label this in-app acknowledge step as "onInappConsume". A
     * failure gives a toast only, never a dialog.
     */
    override fun onInAppAcknowledge(success: Boolean, exception: BillingException?) {
        TZLog.i(_TAG, "onInappConsume  $success")
        if (success) {
            activity.showDialogWithDefaults()
        } else {
            activity.dismissDialog()
            Toaster.showText(exception?.message.toString())
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onInappConsume")
                }
            }
        }
    }

    /**
     * Final subscription step. Success posts the event on the default EventBus, then launches the
     * refresh coroutine and records the success analytics.
     */
    override fun onDeliver(response: DeliverSubsOrderResponse?, exception: BillingException?) {
        TZLog.i(_TAG, "onSubsDeliver " + (response != null))
        // This stays null unless the failure branch finds a DeliverSubsOrderResponse in the
        // exception's extra.
        var deliv_response: DeliverSubsOrderResponse? = null
        if (response != null) {
            EventBus.getDefault().post(SubscribeSuccessEvent())
            // Inside the coroutine the steps run in this order: show the dialog, call
            // hasPermission on AccountHolder.api if it is non-null, dismiss the dialog, call
            // setupViews, then call onDeliverSuccess. A null api skips only the permission call.
            CoroutineUtils.launch(CoroutineUtils.defaultScope(), block = {
                activity.showDialogWithDefaults()
                AccountHolder.api?.let { apiClient ->
                    apiClient.hasPermission()
                }
                activity.dismissDialog()
                activity.setupViews()
                activity.onDeliverSuccess()
            })
            // These events are sent right after launch returns, without waiting for the launched
            // block. A null skuDetails makes the price argument the string "null", and orderId is
            // passed even if it is null.
            Analytics.trackOrderSuccess(orderId, skuDetails?.sku, skuDetails?.price.toString())
            // The success status passes null as its last argument, while each failure status
            // passes a step label such as "onDeliverFailed".
            Analytics.trackOrderStatus(
                orderId, skuDetails?.sku, "success",
                skuDetails?.price.toString(), null
            )
        } else {
            activity.dismissDialog()
            orderId.let { skuDetails?.let { it1 ->
                Analytics.trackOrderStatus(
                    it, it1.sku, "Fail", skuDetails?.price.toString(),
                    "onDeliverFailed")
            } }
            if (activity is SubscriptionV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionV2(
                        0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsDeliver")
                }
            }
            if (activity is SubscriptionExpiredV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionExpired(
                        0,it.sku, it.price, it.priceCurrencyCode, "onSubsDeliver")
                }
            }
            if (activity is SubscriptionUpgradeV2Activity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackSubscriptionUpgrade(0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsDeliver")
                }
            }
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onSubsDeliver")
                }
            }
            // A failure dialog appears only when the exception carries a DeliverSubsOrderResponse.
            // With no exception, or any other extra, the user sees only the dismissed dialog, with
            // no toast.
            val extra = exception?.extra
            if (extra is DeliverSubsOrderResponse) {
                deliv_response = extra
            }
            // orderStatus switches the button label and both listeners together. With 7 the dialog
            // uses contact_us, PurchaseInterruptClickListener(activity, 0) and
            // SimpleClickListener(6). With any other value, for example 3, it uses try_again,
            // PurchaseDialogClickListener(exception, activity, this, 1) and NavClickListener(10).
            deliv_response?.let { deliv ->
                DialogUtils.showConfirmDialog(activity,
                    activity.getString(R.string.subscribe_failed_title),
                    activity.getString(R.string.subscribe_failed_desc),
                    if (deliv.orderStatus == 7) activity.getString(R.string.contact_us) else activity.getString(
                        R.string.try_again
                    ),
                    activity.getString(R.string.cancel),
                    if (deliv.orderStatus == 7) PurchaseInterruptClickListener(
                        activity,
                        0
                    ) else PurchaseDialogClickListener(
                        exception, activity, this, 1
                    ),
                    if (deliv.orderStatus == 7) SimpleClickListener(6) else NavClickListener(
                        10
                    )
                )
            }
        }
    }

    /**
     * In-app counterpart of onDeliver. Its success path is identical, and its failure reads
     * InAppOrderInfoResponse.status and reports only for ChangeLinkedNumberActivity.
     */
    override fun onOrderInfo(
        response: InAppOrderInfoResponse?, exception: BillingException?,
    ) {
        TZLog.i(_TAG, "onInappDeliver  " + (response != null))
        // This is set only when the failure branch finds an InAppOrderInfoResponse in the
        // exception's extra; otherwise no dialog is shown.
        var response_in_app: InAppOrderInfoResponse? = null
        if (response != null) {
            EventBus.getDefault().post(SubscribeSuccessEvent())
            CoroutineUtils.launch(CoroutineUtils.defaultScope(), block = {
                activity.showDialogWithDefaults()
                AccountHolder.api?.let { apiClient ->
                    apiClient.hasPermission()
                }
                activity.dismissDialog()
                activity.setupViews()
                activity.onDeliverSuccess()
            })
            Analytics.trackOrderSuccess(orderId, skuDetails?.sku, skuDetails?.price.toString())
            Analytics.trackOrderStatus(
                orderId, skuDetails?.sku, "success",
                skuDetails?.price.toString(), null
            )
        } else {
            activity.dismissDialog()
            orderId.let { skuDetails?.let { it1 ->
                Analytics.trackOrderStatus(
                    it, it1.sku, "Fail", skuDetails?.price.toString(),
                    "onInappDeliverFailed")
            } }
            if (activity is ChangeLinkedNumberActivity) {
                RtProperties.get("finalSkuDetails").let {
                    if (it is SkuDetails) it else null
                }?.let {
                    Analytics.trackChangeLinkedNumber(0,
                        it.sku, it.price, it.priceCurrencyCode, "onInappDeliver")
                }
            }
            val extra = exception?.extra
            if (extra is InAppOrderInfoResponse) {
                response_in_app = extra
            }
            // A status of 7 selects contact_us, PurchaseInterruptClickListener(activity, 1) and
            // SimpleClickListener(7). Any other status selects try_again,
            // PurchaseDialogClickListener(exception, activity, this, 2) and NavClickListener(11).
            response_in_app?.let { deliv ->
                DialogUtils.showConfirmDialog(activity,
                    activity.getString(R.string.subscribe_failed_title),
                    activity.getString(R.string.subscribe_failed_desc),
                    if (deliv.status == 7) activity.getString(R.string.contact_us) else activity.getString(
                        R.string.try_again
                    ),
                    activity.getString(R.string.cancel),
                    if (deliv.status == 7) PurchaseInterruptClickListener(
                        activity,
                        1
                    ) else PurchaseDialogClickListener(
                        exception, activity, this,
                        2
                    ),
                    if (deliv.status == 7) SimpleClickListener(7) else NavClickListener(
                        11
                    )
                )
            }
        }
    }

    /**
     * Catch-all callback. It always dismisses the dialog and shows the common_error resource
     * instead of the exception message. It sends no order-status event, only the per-screen
     * trackers labelled "onUnknownError".
     */
    override fun onFailure(exception: BillingException?) {
        // With a null exception the safe call yields null, and string concatenation logs it as
        // "null".
        TZLog.i(_TAG, "onUnknownError " + exception?.toJson())
        activity.dismissDialog()
        Toaster.showResource(R.string.common_error)
        if (activity is SubscriptionV2Activity) {
            RtProperties.get("finalSkuDetails").let {
                if (it is SkuDetails) it else null
            }?.let {
                Analytics.trackSubscriptionV2(
                    0,
                    it.sku, it.price, it.priceCurrencyCode, "onUnknownError")
            }
        }
        if (activity is SubscriptionExpiredV2Activity) {
            RtProperties.get("finalSkuDetails").let {
                if (it is SkuDetails) it else null
            }?.let {
                Analytics.trackSubscriptionExpired(
                    0,it.sku, it.price, it.priceCurrencyCode, "onUnknownError")
            }
        }
        if (activity is SubscriptionUpgradeV2Activity) {
            RtProperties.get("finalSkuDetails").let {
                if (it is SkuDetails) it else null
            }?.let {
                Analytics.trackSubscriptionUpgrade(
                    0,
                    it.sku, it.price, it.priceCurrencyCode, "onUnknownError")
            }
        }
        if (activity is ChangeLinkedNumberActivity) {
            RtProperties.get("finalSkuDetails").let {
                if (it is SkuDetails) it else null
            }?.let {
                Analytics.trackChangeLinkedNumber(0,
                    it.sku, it.price, it.priceCurrencyCode, "onUnknownError")
            }
        }
    }
}
