/*
 * Picks which port-in notice panel to show and sets up its action button. It first works out
 * whether the user's plan is yearly. To do that it turns the billing library's sku details
 * callback into a suspension and asks for the team product's subscription details. The
 * annually_plan panel shows when the plan is yearly or when the remote property
 * turn_off_no_check_portin_plan_check is "true". Otherwise the not_annually_plan panel shows with
 * an upgrade button. Inside the annual branch, the button listener depends on the subscription
 * state: ClickDispatcher2 with code 26 when it is OK, and ActionClickListener with code 29 when it
 * is not or when there is no user.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.BillingRegistry
import app.hub.AccountHolder
import app.chat.ui.CommonUtils
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2
import com.tz.android.businessline.core.model.response.isSubscriptionStateOK
import com.tz.android.businessline.setting.PortInNoticeActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R.id
import me.easyline.call.text.R.string
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import account.signin.tasks.ActionClickListener

internal suspend fun portInNoticeUi(activity: PortInNoticeActivity) {
    // A null current user yields false. Otherwise this suspends until the billing query answers; a
    // subscription state that is not OK, or a missing team product id, resumes false at once.
    val isAnnuallyPlan = AccountHolder.currentUser?.let { currentUser ->
        suspendCancellableCoroutine<Boolean> { continuation ->
            if (!currentUser.isSubscriptionStateOK) {
                TZLog.i("ELUI", "isSubUpgradeable rtn false")
                continuation.resume(false) { }
                return@suspendCancellableCoroutine
            }
            if (currentUser.teamInfo?.productId != null) {
                // A new billing instance is made for each call, and its connection is ended inside
                // the callback before the continuation resumes.
                BillingRegistry.createInstance().querySkuDetails(
                    listOf(currentUser.teamInfo?.productId.toString()),
                    "subs"
                ) { billClient, skuDetailsList, response ->
                    billClient.endConnection()
                    // Both a null list and an empty list count as "not yearly".
                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                        TZLog.i("ELUI", "isSubUpgradeable rtn " + false)
                        continuation.resume(false, IgnoreErrorHandler2)
                        return@querySkuDetails
                    }

                    // Only one product id was asked for, so only the first entry is read. For
                    // example, a period of "P1M" resumes false even though the log line prints
                    // true.
                    val skuDetails = skuDetailsList[0]
                    // Only a yearly plan that is not premium counts as not upgradeable
                    TZLog.i(
                        "ELUI",
                        "isSubUpgradeable rtn " + (if (skuDetails.subscriptionPeriod == "P1Y") !skuDetails.sku
                            .contains("premium", ignoreCase = true) else true)
                    )
                    // Resumes true exactly when the period equals "P1Y"; the premium test above affects
                    // only the log line.
                    continuation.resume(skuDetails.subscriptionPeriod == "P1Y", IgnoreErrorHandler)
                }
            } else {
                // Reached when teamInfo is null or has no product id.
                continuation.resume(false) { }
            }
        }
    } ?: false

    // The property must equal "true" exactly. When it does, the annual panel shows even for a
    // monthly plan or a missing user.
    if (isAnnuallyPlan || RtProperties.get("turn_off_no_check_portin_plan_check") == "true") {
        val userInfo = AccountHolder.currentUser
        // The early return below leaves the code after this block only for a null user or a
        // subscription state that is not OK.
        if (userInfo != null && userInfo.isSubscriptionStateOK) {
            var tvActionBtn = activity.findViewById<View>(id.tv_action_btn) as TextView
            (activity.findViewById<View>(id.annually_plan_desc) as TextView).setText(
                Html.fromHtml(activity.getString(string.before_porting_your_number_in_xxx))
            )
            tvActionBtn.setText(activity.resources.getString(string.subscription_continue))
            // Code 26 is the only difference from the fallback below, which sets the same texts.
            activity.findViewById<View>(id.tv_action_btn).setOnClickListener(
                ClickDispatcher2(activity, 26)
            )
            (activity.findViewById<View>(id.annually_plan) as ConstraintLayout).visibility = View.VISIBLE
            (activity.findViewById<View>(id.not_annually_plan) as ConstraintLayout).visibility = View.INVISIBLE
            // Without this return, the fallback below would overwrite the listener with code 29.
            return
        }
        (activity.findViewById<View>(id.annually_plan_desc) as TextView).setText(
            Html.fromHtml(activity.getString(string.before_porting_your_number_in_xxx))
        )
        (activity.findViewById<View>(id.tv_action_btn) as TextView).setText(activity.resources.getString(string.subscription_continue))
        // The same description and button text are shown, but the click goes to
        // ActionClickListener with code 29.
        activity.findViewById<View>(id.tv_action_btn).setOnClickListener(
            ActionClickListener(activity, 29)
        )
        (activity.findViewById<View>(id.annually_plan) as ConstraintLayout).visibility = View.VISIBLE
        (activity.findViewById<View>(id.not_annually_plan) as ConstraintLayout).visibility = View.INVISIBLE
    } else {
        (activity.findViewById<View>(id.tv_action_btn) as TextView).setText(activity.resources.getString(string.upgrade_plan))
        // The other panel is set INVISIBLE rather than GONE, so it still takes up its layout
        // space.
        activity.findViewById<View>(id.tv_action_btn).setOnClickListener(
            ClickActionListener(activity, 28)
        )
        (activity.findViewById<View>(id.annually_plan) as ConstraintLayout).visibility = View.INVISIBLE
        (activity.findViewById<View>(id.not_annually_plan) as ConstraintLayout).visibility = View.VISIBLE
    }
}

/**
 * Adapts portInNoticeUi to a suspend (CoroutineScope) -> Unit body and ignores the scope.
 */
class PortInNoticeUiCoroutine(private val activity: PortInNoticeActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = portInNoticeUi(activity)
}
