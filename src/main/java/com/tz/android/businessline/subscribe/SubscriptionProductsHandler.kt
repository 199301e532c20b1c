/*
 * Takes SKU details results for SubscriptionV2Activity and posts ActionRunnable to the UI thread
 * with the products, the activity and the product list response.
 */
package com.tz.android.businessline.subscribe

import app.billing.ActionRunnable
import com.tz.android.businessline.core.model.response.GetProductList2Response

class SubscriptionProductsHandler(private val activity: SubscriptionV2Activity, private val response: GetProductList2Response) : Function1<List<*>?, Unit> {

    override fun invoke(products: List<*>?) {
        activity.runOnUiThread(ActionRunnable(products, activity, response, 7))
    }

}
