/*
 * Takes the result of the SKU details lookup and posts DispatchRunnable to the UI thread with the
 * products, the activity and the original product response.
 */
package com.tz.android.businessline.subscribe

import app.billing.DispatchRunnable
import com.tz.android.businessline.core.model.response.GetProductList2Response

class ExpiredProductsHandler(private val activity: SubscriptionExpiredV2Activity, private val response: GetProductList2Response) : Function1<List<*>?, Unit> {

    override fun invoke(products: List<*>?) {
        activity.runOnUiThread(DispatchRunnable(products, activity, response, 10))
    }

}
