/*
 * Runnable that records one event. It checks that DTEventManager is initialised and the SDK is not
 * switched off, builds the event through EventDecorator, stores it with DTDBHelper and then lets
 * pushEventByNum decide whether to upload.
 */
package com.dt.client.android.analytics;

import com.dt.client.android.analytics.bean.DTEventBean;
import com.dt.client.android.analytics.bean.DataBean;

import java.util.Map;

public class EventTask implements Runnable {

	private String ec;
	private String ea;
	private String el;
	private long value;
	private Map ecp;

	public EventTask(String ec, String ea, String el, long value, Map ecp) {
		this.ec = ec;
		this.ea = ea;
		this.el = el;
		this.value = value;
		this.ecp = ecp;
	}

	@Override
	public void run() {

		if (!DTEventManager.getInstance().hasInit) {
			DTLogger.logError("DTEvent-->", "please init DTEventManager!");
			return;
		}

		if (DTConstant.SWITCH_OFF) {
			DTLogger.logWrite("DTEvent-->", "the sdk is SWITCH_OFF");
			return;
		}

		// Any Throwable is caught and printed, so a failure in one event does not escape the
		// thread running the task.
		try {
			DataBean dataBean = EventDecorator.generateDataBean(ec, ea, el, value, ecp);
			DTEventBean eventBean = EventDecorator.generateDTEventBean(dataBean);

			DTDBHelper.addEventData(eventBean);

			EventDecorator.pushEventByNum();

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	public String toString() {

		return new StringBuilder("EventTask{category ='").append(ec).append('\'').append(", action ='")
				.append(ea).append('\'').append(", label ='")
				.append(el).append('\'').append(", value ='")
				.append(value).append('\'')
				.append(", ecp =").append(ecp)
				.append('}').toString();
	}
}
