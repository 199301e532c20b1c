/*
 * Records one purchase's sku-details answer in its PurchaseData, storing an error for a null or
 * empty list and appending the details otherwise, then runs the shared completion check.
 */
package app.billing

import billing.BillingException

import com.android.billingclient.api.SkuDetails

import kotlin.jvm.internal.Ref

class SkuDetailsCollectStep(
	val collector: Ref.ObjectRef<BillingContext.PurchaseData>,
	val onComplete: Ref.ObjectRef<() -> Unit>
) : (BillingContext, List<SkuDetails>?, BillingException?) -> Unit {
	
	override fun invoke(
		dispatcher: BillingContext,
		skuDetailsList: List<SkuDetails>?,
		exception: BillingException?
	) {
		if (skuDetailsList.isNullOrEmpty()) {
			collector.element.error = BillingException(exception)
		} else {
			for (skuDetails in skuDetailsList) {
				collector.element.skuDetailsList.add(skuDetails)
			}
		}
		onComplete.element.invoke()
	}
}
