/*
 * Holds one auto-record result as a mutable bean. Every private field has one plain getter and
 * setter, and none of them validates, converts or derives a value.
 */
package com.tz.android.businessline.core.model.response;

public class AutoRecordResultDetail {

    /**
     * String fields stay null until set, and setters store any value given, including null or an
     * empty string.
     */
    private String callee_number;
    private String caller_number;
    private int callfrom;
    private int calltype;
    /**
     * Numeric fields read as zero until set, and nothing here checks sign or range.
     */
    private long client_uid;
    private long durationtime;
    private String keyUrl;
    private String mp3Url;
    private String private_number;
    /**
     * The class fixes no time unit for starttime and durationtime and does not relate the two;
     * callers must agree on units.
     */
    private long starttime;
    private long tid;
    private long objectId;
    private boolean businessLine;

    public String getCallee_number() {
        return callee_number;
    }

    public String getCaller_number() {
        return caller_number;
    }

    public int getCallfrom() {
        return callfrom;
    }

    public int getCalltype() {
        return calltype;
    }

    public long getClient_uid() {
        return client_uid;
    }

    public long getDurationtime() {
        return durationtime;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getPrivate_number() {
        return private_number;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getTid() {
        return tid;
    }


    /**
     * The boolean getter uses the is prefix, so under JavaBeans naming the property reads as
     * businessLine.
     */
    public boolean isBusinessLine() {
        return businessLine;
    }

    public void setBusinessLine(boolean businessLine) {
        this.businessLine = businessLine;
    }

    public void setCallee_number(String callee_number) {
        this.callee_number = callee_number;
    }

    public void setCaller_number(String caller_number) {
        this.caller_number = caller_number;
    }

    public void setCallfrom(int callfrom) {
        this.callfrom = callfrom;
    }

    public void setCalltype(int calltype) {
        this.calltype = calltype;
    }

    public void setClient_uid(long client_uid) {
        this.client_uid = client_uid;
    }

    public void setDurationtime(long durationtime) {
        this.durationtime = durationtime;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setPrivate_number(String private_number) {
        this.private_number = private_number;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
