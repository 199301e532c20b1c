/*
 * Records a message report's error code, type, id, and sender and receiver numbers.
 */
package com.tz.common.support;

/**
 * 消息信息上报
 */
public class MessageSupport extends BaseSupport{
    private int msgErrorCode;
    private int msgType;
    private String msgId;
    private String senderNumber;
    private String receivedNumber;
}
