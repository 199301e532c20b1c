/*
 * Serves as the callback for a NumberInfo lookup. A found number starts a Play billing order for
 * skuDetails through the owner activity's billingManager, passing the old purchase as an upgrade
 * or downgrade parameter, a purchase JSON built from the number, the callback and
 * PurchaseFailureHandler. A null result only shows a toast.
 */
package subscribe

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.core.model.response.toPhoneNumber
import app.billing.PlayOrderManager
import app.hub.AccountHolder
import app.toast.Toaster
import me.syvovik.im.core.RtProperties

class NumberInfoDispatch(
    private val owner: BaseSubscriptionActivity,
    private val skuDetails: SkuDetails,
    private val callback: OrderRoutineListener2,
    private val purchase: Purchase?,
) : (NumberInfo?) -> Unit {
    override fun invoke(entity: NumberInfo?) {
        if (entity != null) {
            owner.billingManager.launchOrderRoutine(
                owner,
                skuDetails,
                PlayOrderManager.UpOrDownGradeParam().also { u ->
                    u.oldPurchase = purchase
                    // The proration mode changes only when the old purchase's first SKU starts
                    // with "ft" (case ignored) and the current user is in the free trial period. A
                    // null purchase or an empty SKU list leaves the parameter's default.
                    purchase?.skus?.firstOrNull()?.toString()?.run {
                        if (startsWith("ft", true)) {
                            if (AccountHolder.currentUser?.isInFreeTrialPeriod == true) {
                                u.replaceSkusProrationMode =
                                    BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE
                                RtProperties.put("IMMEDIATE_AND_CHARGE_FULL_PRICE", "ing")
                            }
                        }
                    }
                },
                BaseSubscriptionActivity.buildPurchaseJson(entity.toPhoneNumber()),
                callback,
                PurchaseFailureHandler
            )
        } else {
            Toaster.showText("Can't find NumberInfo!!")
        }
    }
}
