/*
 * Queries the billing client for in-app sku details of skuList and routes the answer to the
 * listener in collector, which must be set before invoke.
 */
package app.billing

import com.android.billingclient.api.SkuDetailsParams

import kotlin.jvm.internal.Ref

class InAppSkuQueryStep(
	val skuList: List<String>,
	val owner: BillingContext,
	val collector: Ref.ObjectRef<SkuDetailsMergeListener>
) : () -> Unit {
	
	override fun invoke() {
		SkuDetailsParams.newBuilder().setSkusList(ArrayList(skuList)).setType("inapp").build().also {
			owner.billingClient.querySkuDetailsAsync(it, collector.element)
		}
	}
}
