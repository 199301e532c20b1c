package com.dt.client.android.analytics.bean;

import java.util.List;

/**
 * The batch of events of one push, serialized into PostToServerBean.msg.
 */
public class MsgBean {
    private String version;
    private List<EventBean> events;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEvents(List<EventBean> events) {
        this.events = events;
    }
}
