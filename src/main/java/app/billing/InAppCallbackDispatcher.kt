/*
 * Adapts the shared OrderListener to an InAppOrderListener. Subscription callbacks and onFailure
 * do nothing. Each in-app callback is re-posted to the main-thread executor of AppExecutors,
 * wrapped in a runnable that carries the delegate, the result or exception, and, except for
 * acknowledge, an integer. Every in-app method first creates AppExecutors if none exists, using a
 * single-thread executor, a fixed pool of three threads and a main-thread executor.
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

class InAppCallbackDispatcher(
	val delegate: PlayOrderManager.InAppOrderListener
) : PlayOrderManager.OrderListener {
	
	/**
	 * These no-ops mean that failures reported through onFailure never reach the in-app delegate.
	 */
	override fun onAcknowledge(success: Boolean, exception: BillingException?) {}
	
	override fun onCreateOrder(response: CreateSubsOrderResponse?, exception: BillingException?) {}
	
	override fun onDeliver(response: DeliverSubsOrderResponse?, exception: BillingException?) {}
	
	override fun onPurchase(purchase: Purchase?, exception: BillingException?) {}
	
	override fun onFailure(exception: BillingException?) {}
	
	override fun onCreateInAppPay(response: CreateInAppPayOrderResponse?, exception: BillingException?) {
		// AppExecutors is built lazily on the first call, and later calls reuse the stored
		// instance.
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		// Posting to the main thread makes the delegate run there whichever thread reported the
		// result; CallbackRunnable gets 0.
		AppExecutors.instance!!.mainThread.execute(CallbackRunnable(delegate, response, exception, 0))
	}
	
	override fun onValidate(response: ValidateInAppPayOrderResponse?, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		AppExecutors.instance!!.mainThread.execute(DispatchRunnable(delegate, response, exception, 2))
	}
	
	override fun onOrderInfo(response: InAppOrderInfoResponse?, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		// Order info and order creation both use ActionRunnable, with 2 and 1 respectively.
		AppExecutors.instance!!.mainThread.execute(ActionRunnable(delegate, response, exception, 2))
	}
	
	override fun onCreateInAppOrder(response: CreateInAppOrderResponse?, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		AppExecutors.instance!!.mainThread.execute(ActionRunnable(delegate, response, exception, 1))
	}
	
	override fun onInAppPurchase(purchase: Purchase?, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		AppExecutors.instance!!.mainThread.execute(DispatchRunnable2(delegate, purchase, exception, 1))
	}
	
	override fun onInAppAcknowledge(success: Boolean, exception: BillingException?) {
		if (AppExecutors.instance == null) {
			AppExecutors.instance = AppExecutors(
				Executors.newSingleThreadExecutor(),
				Executors.newFixedThreadPool(3),
				AppExecutors.MainThreadExecutor()
			)
		}
		// Acknowledge carries only a success flag, so ResultNotifyTask takes no integer.
		AppExecutors.instance!!.mainThread.execute(ResultNotifyTask(delegate, success, exception))
	}
}
