/*
 * Queries the billing client for subscription sku details of skuList and routes the answer to the
 * listener in collector, which must be set before invoke.
 */
package app.billing

import com.android.billingclient.api.SkuDetailsParams

import kotlin.jvm.internal.Ref

class InSubsSkuQueryStep(
	val skuList: List<String>,
	val owner: BillingContext,
	val collector: Ref.ObjectRef<SkuDetailsMergeListener>
) : () -> Unit {
	
	override fun invoke() {
		SkuDetailsParams.newBuilder().setSkusList(ArrayList(skuList)).setType("subs").build().also {
			owner.billingClient.querySkuDetailsAsync(it, collector.element)
		}
	}
}
