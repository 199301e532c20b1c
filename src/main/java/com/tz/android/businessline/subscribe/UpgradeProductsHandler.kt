/*
 * Takes the result of the SKU details lookup and posts CallbackRunnable to the UI thread with the
 * products, the activity and the original product list response.
 */
package com.tz.android.businessline.subscribe

import app.billing.CallbackRunnable
import com.tz.android.businessline.core.model.response.GetProductList2Response

class UpgradeProductsHandler(private val activity: SubscriptionUpgradeV2Activity, private val response: GetProductList2Response) : Function1<List<*>?, Unit> {

    override fun invoke(products: List<*>?) {
        activity.runOnUiThread(CallbackRunnable(products, activity, response, 10))
    }

}
