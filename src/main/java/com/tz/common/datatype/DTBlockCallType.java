/*
 * Describes one blocked call as a serializable bean: its id, the caller number, the private number
 * that was called, the call time and a reason code. The four REASON_ constants give the codes 0 to
 * 3, for silence, balance not enough, smart filter and blacklist.
 */
package com.tz.common.datatype;

import java.io.Serializable;

public class DTBlockCallType implements Serializable {
    public final static int REASON_SILENCE = 0;
    public final static int REASON_BALANCE_NOT_ENOUGH = 1;
    public final static int REASON_SMART_FILTER = 2;
    public final static int REASON_BLACKLIST = 3;

    private String blockCallId;
    private String callerNumber;
    private String privateNumber;
    /**
     * Starts at 0, which equals REASON_SILENCE, until setReasonType is called; the setter stores
     * any int without checking it against the constants.
     */
    private int reasonType;
    /**
     * Stored exactly as passed to setCallTime; this class fixes no unit or epoch for it.
     */
    private long callTime;

    public String getBlockCallId() {
        return blockCallId;
    }

    public long getCallTime() {
        return callTime;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getPrivateNumber() {
        return privateNumber;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setBlockCallId(String blockCallId) {
        this.blockCallId = blockCallId;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public void setPrivateNumber(String privateNumber) {
        this.privateNumber = privateNumber;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }
}
