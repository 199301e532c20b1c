/*
 * Records a call request's target number, caller id, error code and reason, plus a list of message
 * sequence entries.
 */
package com.tz.common.support;

import java.util.ArrayList;

public class CallSupport extends BaseSupport {
    private ArrayList<ArrayMsgSequence> arrayMsgSequence;
    private String targetPhoneNumber;
    private String callerId;
    private int applyCallErrCode;
    private String applyCallErrReason;

    /**
     * Also extends BaseSupport, so each entry stamps its own creation time, separate from that of
     * the enclosing CallSupport.
     */
    public static class ArrayMsgSequence extends BaseSupport{
        private int msgErrorCode;
        private String msgId;
        private String msgType;
        private String sessionId;
        private String transactionId;
        private String sipErrorCode;
        private String pac;
        private String pgs;
    }
}
