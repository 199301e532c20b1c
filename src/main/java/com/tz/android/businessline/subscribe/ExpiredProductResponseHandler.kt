/*
 * Handles the product list fetched for SubscriptionExpiredV2Activity. A non-null response starts a
 * SKU details request, and ExpiredProductsHandler receives the result. A null response posts
 * ViewActionTask on the UI thread instead.
 */
package com.tz.android.businessline.subscribe

import com.tz.android.businessline.core.model.response.GetProductList2Response
import app.hub.AccountHolder
import subscribe.SubscribeService
import account.signin.tasks.ViewActionTask

class ExpiredProductResponseHandler(private val activity: SubscriptionExpiredV2Activity) : Function1<GetProductList2Response?, Unit> {

    override fun invoke(response: GetProductList2Response?) {
        when {
            response != null -> {
                val inAppProductIds = ArrayList<String>()
                inAppProductIds.addAll(response?.getMergedProducts()!!)
                // The team product id is added after the merged ids, and only when a current user
                // with team info has one.
                AccountHolder.currentUser?.teamInfo?.productId?.let{ inAppProductIds.add(it) }
                SubscribeService.getSkuDetails(inAppProductIds, ExpiredProductsHandler(activity, response))
            }
            else -> activity.runOnUiThread(ViewActionTask(activity, 14))
        }
    }

}
