/*
 * Runs after each sku-details answer and reports only when no purchase is still pending. For
 * example, one purchase with details and one with an error give success with the whole list, while
 * two errors give an All Failed exception carrying the list.
 */
package app.billing

import billing.BillingException

import app.chat.util.AccountConfig as LogUtils

import kotlin.jvm.internal.Ref

class QueryCompletionStep(
	owner: BillingContext,
	val tag: Ref.ObjectRef<String>,
	val callback: Ref.ObjectRef<(List<BillingContext.PurchaseData>?, BillingException?) -> Unit>,
	val purchases: Ref.ObjectRef<ArrayList<BillingContext.PurchaseData>>
) : () -> Unit {
	
	override fun invoke() {
		// Report only once every purchase has either sku details or an error
		var allFinished = true
		var allEmpty = true
		for (entry in purchases.element) {
			if (entry.skuDetailsList.isEmpty() && entry.error == null) {
				allFinished = false
			}
			if (entry.skuDetailsList.isNotEmpty()) {
				allEmpty = false
			}
		}
		// An empty purchase list counts as finished and all-empty, so it reports failure.
		if (allFinished) {
			if (allEmpty) {
				LogUtils.log(tag.element, "end : failed")
				callback.element.invoke(null, BillingException("All Failed").also {
					it.extra = purchases.element
				})
			} else {
				LogUtils.log(tag.element, "end : success")
				callback.element.invoke(purchases.element, null)
			}
		}
	}
}
