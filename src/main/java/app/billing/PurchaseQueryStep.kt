/*
 * Takes a purchases result. With no purchases it fails at once. Otherwise it wraps each purchase
 * in a PurchaseData and starts a sku-details query for that purchase's skus. A single shared
 * QueryCompletionStep decides when to report the whole list.
 */
package app.billing

import billing.BillingException

import app.chat.util.AccountConfig as LogUtils

import com.android.billingclient.api.Purchase

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class PurchaseQueryStep(
	val owner: BillingContext,
	val tag: Ref.ObjectRef<String>,
	val callback: Ref.ObjectRef<(List<BillingContext.PurchaseData>?, BillingException?) -> Unit>
) : (BillingContext, List<Purchase>?, BillingException?) -> Unit {
	
	override fun invoke(
		dispatcher: BillingContext,
		purchases: List<Purchase>?,
		exception: BillingException?
	) {
		// Null and empty lists both count as failure, and the incoming exception is wrapped.
		if (purchases.isNullOrEmpty()) {
			LogUtils.log(tag.element, "end : failed")
			callback.element.invoke(null, BillingException(exception))
			return
		}
		
		LogUtils.log(tag.element, "step1: success")
		
		val purchaseData = Ref.ObjectRef<ArrayList<BillingContext.PurchaseData>>().apply {
			element = ArrayList()
		}
		
		val completion = Ref.ObjectRef<() -> Unit>()
		completion.element = QueryCompletionStep(owner, tag, callback, purchaseData)
		
		val instance = owner
		
		val onPurchase = purchases
		
		for (entry in onPurchase) {
			
			val currentPurchase = Ref.ObjectRef<BillingContext.PurchaseData>()
			
			val purchase = BillingContext.PurchaseData(entry, arrayListOf())
			
			currentPurchase.element = purchase
			
			// Each entry joins the shared list before its query starts, so completion checks
			// include it.
			purchaseData.element.add(purchase)
			
			val collector = SkuDetailsCollectStep(currentPurchase, completion)
			
			val skuDetails = entry.skus
			
			instance.querySkuDetails(skuDetails, null, collector)
		}
	}
}
