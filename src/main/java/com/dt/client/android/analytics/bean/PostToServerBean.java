package com.dt.client.android.analytics.bean;

/**
 * Body of a push: the topic, the batch as JSON text and its signature.
 */
public class PostToServerBean {
    private String topic;
    private String msg;
    private String sign;

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
