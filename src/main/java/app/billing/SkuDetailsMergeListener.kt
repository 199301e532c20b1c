/*
 * Merges two sku-details answers into one callback. Each response is logged, and either its
 * details are collected or an error is recorded. After the second response the callback gets all
 * the collected details. If none were found, it gets an exception that carries every recorded
 * error and the last billing result.
 */
package app.billing

import billing.BillingException

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

import app.chat.util.AccountConfig as LogUtils
import app.chat.util.Analytics as ResultFormatter

import com.android.billingclient.api.SkuDetailsResponseListener as SkuDetailsListener

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class SkuDetailsMergeListener(
	val tag: Ref.ObjectRef<String>,
	val callback: Ref.ObjectRef<((List<SkuDetails>?, BillingException?) -> Unit)?>
) : SkuDetailsListener {
	
	/**
	 * The callback fires only when this count reaches exactly 2, so any later response is logged
	 * and collected but never reported.
	 */
	var responseCount = 0
	var skuDetailsList = ArrayList<SkuDetails>()
	var errorList = ArrayList<BillingException>()
	
	override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
		LogUtils.log(tag.element,
			StringBuilder("#b#").append(responseCount).append(' ').append(
				ResultFormatter.describe(billingResult)
			).append(", ")
				.append(list?.toTypedArray().contentToString()).toString()
		)
		if (list.isNullOrEmpty()) {
			val exception = BillingException("can't find sku")
			exception.billingResult = billingResult
			errorList.add(exception)
		} else {
			skuDetailsList.addAll(list)
		}
		// Both the subs and the inapp query have answered
		if (++responseCount == 2) {
			if (skuDetailsList.isNotEmpty()) {
				callback.element?.invoke(skuDetailsList, null)
			} else {
				callback.element?.invoke(null, BillingException("can't find sku").also {
					it.extra = errorList
					it.billingResult = billingResult
				})
			}
		}
	}
}
