/*
 * Uploads stored analytics events to the server. The no-argument pushEvent reads up to
 * PUSH_CUT_NUMBER events from the local database and stops early when there is no context, no
 * network, a request already loading, no events or no device id. Otherwise it fills missing device
 * ids and hands the batch to DTNetHelper. On success it records the push time, asks
 * DTDeleteEventService to delete the sent rows and resets the pending-event counter. The
 * one-argument overload sends a single bean with no follow-up, and both methods are synchronized
 * on the class so only one runs at a time.
 */
package com.dt.client.android.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.dt.client.android.analytics.bean.DTEventBean;
import com.dt.client.android.analytics.utils.DTDeviceUtils;

import java.util.List;

class DTPushTask {

	/**
	 * Every early return leaves the events in the database, so a later call picks them up again.
	 */
	public synchronized static void pushEvent() {
		DTLogger.logWrite("DTEvent-->", "pushEvent run  on thread-->" + Thread.currentThread().getName());

		Context context = DTEventManager.getInstance().getContext();

		if (context == null) {
			DTLogger.logWrite("DTEvent-->", " DTEventManager.getContext() is null!");
			return;
		}

		if (!DTDeviceUtils.isNetworkConnected(context)) {
			DTLogger.logWrite("DTEvent-->", "connect error!");
			return;
		}

		// Checked before reading the database, so no second batch is built while a request is in
		// flight.
		if (DTNetHelper.getIsLoading()) {
			DTLogger.logWrite("DTEvent-->", "isLoading is true, cancel request!");
			return;
		}

		List<DTEventBean> list = null;
		try {
			// A read failure is only printed and is then treated like an empty list below.
			list = DTDBHelper.getEventListByLimit(0, DTConstant.PUSH_CUT_NUMBER);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (list == null || list.size() == 0) {
			DTLogger.logWrite("DTEvent-->", "list.size() == 0  cancel push");
			return;
		}
		
		for (DTEventBean bean : list) {
			DTLogger.logWrite("DTEvent-->", "bean data : " + bean.getData());
		}
		
		// A missing device id cancels the whole push rather than sending events without one.
		if(TextUtils.isEmpty(DTConstant.DEVICE_ID)) {
			DTLogger.logWrite("DTEvent-->", "lDTConstant.DEVICE_ID is null,  cancel push");
			return;
		}
		
		// fill in the device id on leading events that were stored without one
		for (DTEventBean bean : list) {
			if(!TextUtils.isEmpty(bean.getDeviceid())) {
				break;
			}
			
			bean.setDeviceid(DTConstant.DEVICE_ID);
		}
		
		
		
		DTLogger.logWrite("DTEvent", "ThreadName " + Thread.currentThread().getName() + "pushEvent");
		
		final List<DTEventBean> finalList = list;

		DTNetHelper.create(DTEventManager.getInstance().getContext(), new OnNetResponseListener() {
			@Override
			public void onPushSuccess(int responseCode) {
				try {

					DTLogger.logWrite("DTEvent", "ThreadName " + Thread.currentThread().getName() + "onPushSuccess");

					// The push time is recorded first, so it is kept even if the delete step below
					// throws.
					DTEventManager.getInstance().setLastTimePushEvent(System.currentTimeMillis());

					DTDeleteEventService.getSingleInstance().executeDeleteEvent(responseCode);
					// After this reset, EventDecorator.pushEventByNum counts toward the next
					// threshold from zero.
					EventDecorator.clearEventNum();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPushError(int responseCode) {

			}

			@Override
			public void onPushFailed() {

			}
		}).sendEvent(finalList);
	}

	/**
	 * The bean is sent directly, without being read from or removed from the database and without
	 * the network or loading checks above.
	 */
	public synchronized static void pushEvent(DTEventBean dtEventBean) {
		DTLogger.logWrite("DTEvent-->", "pushEvent run  on thread-->" + Thread.currentThread().getName());

		DTNetHelper.create(DTEventManager.getInstance().getContext(), new OnNetResponseListener() {
			@Override
			public void onPushSuccess(int responseCode) {

			}

			@Override
			public void onPushError(int responseCode) {

			}

			@Override
			public void onPushFailed() {

			}

		}).sendEvent(dtEventBean);
	}

}
