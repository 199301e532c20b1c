/*
 * Plain holder of one event's category, event name, label, value, properties, running index and
 * time. The fields are written through setters, and getTime is the only getter.
 */
package com.dt.client.android.analytics.bean;

import java.util.Map;

/**
 * Business payload of one event, sent as JSON in the event's data field.
 */
public class DataBean {
    private String category;
    private String event;
    private String label;
    private long value;
    private Map properties;
    private long index;
    private long time;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setProperties(Map properties) {
        this.properties = properties;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
