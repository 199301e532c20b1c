/*
 * Builds the payload for each tracked event and decides when stored events should be pushed.
 * generateDataBean fills a DataBean from the event arguments and gives it the next value of an
 * index persisted through DTDeviceUtils. generateDTEventBean then wraps that bean as JSON in a
 * DTEventBean with app, user and device fields. pushEventByNum counts the events added since the
 * last successful push and starts a push once the count reaches PUSH_ACCUMULATION_NUMBER.
 */
package com.dt.client.android.analytics;

import android.content.Context;
import android.os.Build;

import com.dt.client.android.analytics.bean.DTEventBean;
import com.dt.client.android.analytics.bean.DataBean;
import com.google.gson.GsonBuilder;
import com.dt.client.android.analytics.utils.DTDeviceUtils;
import com.dt.client.android.analytics.utils.DTMD5Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class EventDecorator {

	private static final String TAG = "DTEvent-->";
	private static final AtomicInteger hitsCount = new AtomicInteger(0);

	/**
	 * Shared count of events stored since the last clearEventNum call.
	 */
	private static volatile AtomicInteger eventNum = new AtomicInteger(0);

	public static void addEventNum() {
		eventNum.incrementAndGet();
	}

	public static void clearEventNum() {
		eventNum.set(0);
	}

	public static int getEventNum() {
		return eventNum.get();
	}

	/**
	 * Synchronized so the increment and threshold check act as one step; with a threshold of 20,
	 * the call that raises the count to 20 triggers a push, and so does each later call until the
	 * count is cleared.
	 */
	public synchronized static void pushEventByNum() {
		addEventNum();
		if (getEventNum() >= DTConstant.PUSH_ACCUMULATION_NUMBER) {
			DTLogger.logWrite(TAG, "report when cache number more than " + DTConstant.PUSH_ACCUMULATION_NUMBER);
			DTPushEventService.getSingleInstance().executePushEvent();
		}
	}

	/**
	 * Empty strings, a value of 0 and an empty map are left unset, so they look the same as
	 * missing arguments.
	 */
	public static DataBean generateDataBean(String ec, String ea, String el, long value, Map ecp) {

		DataBean dataBean = new DataBean();

		if (ec != null && !ec.isEmpty()) {
			dataBean.setCategory(ec);
		}

		if (ea != null && !ea.isEmpty()) {
			dataBean.setEvent(ea);
		}

		if (el != null && !el.isEmpty()) {
			dataBean.setLabel(el);
		}

		if (value != 0) {
			dataBean.setValue(value);
		}

		if (ecp != null && ecp.size() > 0) {
			dataBean.setProperties(ecp);

			DTLogger.logWrite(TAG, "setProperties  " + ecp.toString());

		}

		// Read, increment and save are locked on the class so two events never get the same index;
		// a stored 41 gives this event 42 and saves 42.
		synchronized (EventDecorator.class) {

			long index = DTDeviceUtils.getIndex(DTEventManager.getInstance().getContext());
			index++;
			dataBean.setIndex(index);
			DTDeviceUtils.saveIndex(index, DTEventManager.getInstance().getContext());
		}

		dataBean.setTime(System.currentTimeMillis());

		return dataBean;
	}

	public static DTEventBean generateDTEventBean(DataBean dataBean) {

		DTEventBean eventBean = new DTEventBean();

		Context context = DTEventManager.getInstance().getContext();

		eventBean.setAppName(DTConstant.APP_NAME);
		eventBean.setUserid(DTConstant.USER_ID);
		eventBean.setCountry(DTConstant.COUNTRY_CODE_ID);
		
		eventBean.setBid(DTDeviceUtils.getAppPackageName(context));
		if (DTConstant.SENSITIVE_FIELDS) {

			eventBean.setIdfa("");

			eventBean.setIsp("");
			eventBean.setOsVersion("");

		} else {
			eventBean.setIdfa(DTConstant.IDFA);

			eventBean.setIsp(DTConstant.ISP);
			eventBean.setOsVersion(Build.VERSION.RELEASE);
			
		}
		eventBean.setOsType(2);
		eventBean.setAppVersion(DTDeviceUtils.getAppVersionName(context) + "-" + DTDeviceUtils.getAppVersionCode(context));

		eventBean.setDeviceid(DTConstant.DEVICE_ID);
		// Depends only on user id, device id and init time, so all events with the same three
		// values share one session id.
		eventBean.setSessionid(DTMD5Utils.MD5(DTConstant.USER_ID + DTConstant.DEVICE_ID + DTConstant.INIT_TIME));

		eventBean.setTimestamp(String.valueOf(dataBean.getTime()));
		eventBean.setData(new GsonBuilder().disableHtmlEscaping().create().toJson(dataBean));

		DTLogger.logPartly(TAG, "create event "+eventBean.toString());

		return eventBean;
	}

}
