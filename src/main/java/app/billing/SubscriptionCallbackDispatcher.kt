/*
 * Adapts the shared OrderListener to a SubsOrderListener. Order creation, delivery, purchase and
 * acknowledge results are each re-posted to the main-thread executor of AppExecutors, inside a
 * runnable that carries the delegate and the result. onFailure and every in-app callback do
 * nothing. Each active method first creates AppExecutors if none exists, with the same three
 * executors InAppCallbackDispatcher uses.
 */
package app.billing

import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.InAppOrderInfoResponse
import ai.jaltavan.android.gpbilling.http.response.ValidateInAppPayOrderResponse

import billing.BillingException

import com.android.billingclient.api.Purchase

import executors.AppExecutors

import java.util.concurrent.Executors

class SubscriptionCallbackDispatcher(
	val delegate: PlayOrderManager.SubsOrderListener
) : PlayOrderManager.OrderListener {
	
	override fun onCreateOrder(response: CreateSubsOrderResponse?, exception: BillingException?) {
		// The shared executors are created only when no instance exists yet; otherwise the stored
		// one is reused.
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		// Order creation goes through DispatchRunnable2 with 0, and delivery below through
		// ActionRunnable with 0.
		AppExecutors.instance!!.mainThread.execute(DispatchRunnable2(delegate, response, exception, 0))
	}
	
	override fun onDeliver(response: DeliverSubsOrderResponse?, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		AppExecutors.instance!!.mainThread.execute(ActionRunnable(delegate, response, exception, 0))
	}
	
	override fun onPurchase(purchase: Purchase?, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		// Purchases use DispatchRunnable with 1.
		AppExecutors.instance!!.mainThread.execute(DispatchRunnable(delegate, purchase, exception, 1))
	}
	
	override fun onAcknowledge(success: Boolean, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		// Acknowledge carries only a success flag, so ResultDispatchTask takes no integer.
		AppExecutors.instance!!.mainThread.execute(ResultDispatchTask(delegate, success, exception))
	}
	
	/**
	 * Because this is a no-op, failures reported through onFailure never reach the subscription
	 * delegate.
	 */
	override fun onFailure(exception: BillingException?) {}
	override fun onCreateInAppPay(response: CreateInAppPayOrderResponse?, exception: BillingException?) {}
	override fun onValidate(response: ValidateInAppPayOrderResponse?, exception: BillingException?) {}
	override fun onOrderInfo(response: InAppOrderInfoResponse?, exception: BillingException?) {}
	override fun onCreateInAppOrder(response: CreateInAppOrderResponse?, exception: BillingException?) {}
	override fun onInAppPurchase(purchase: Purchase?, exception: BillingException?) {}
	override fun onInAppAcknowledge(success: Boolean, exception: BillingException?) {}
}
