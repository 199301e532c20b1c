/*
 * Handles the product list fetched for SubscriptionUpgradeV2Activity. A non-null response starts a
 * SKU details request, and UpgradeProductsHandler receives the result. A null response posts the
 * aliased account ActionRunnable on the UI thread.
 */
package com.tz.android.businessline.subscribe

import app.account2.ActionRunnable as AccountActionRunnable
import com.tz.android.businessline.core.model.response.GetProductList2Response
import app.hub.AccountHolder
import subscribe.SubscribeService

class UpgradeProductResponseHandler(private val activity: SubscriptionUpgradeV2Activity) : Function1<GetProductList2Response?, Unit> {

    override fun invoke(response: GetProductList2Response?) {
        when {
            response != null -> {
                val inAppProductIds = ArrayList<String>()
                inAppProductIds.addAll(response?.getMergedProducts()!!)
                // The team product id joins the request only when a current user with team info
                // has one.
                AccountHolder.currentUser?.teamInfo?.productId?.let{ inAppProductIds.add(it) }
                SubscribeService.getSkuDetails(inAppProductIds, UpgradeProductsHandler(activity, response))
            }
            else -> activity.runOnUiThread(AccountActionRunnable(activity, 11))
        }
    }

}
