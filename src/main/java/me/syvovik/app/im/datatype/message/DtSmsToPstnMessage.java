/*
 * SMS or MMS send request filled through setters: gateway pids, a list of target numbers, a flag
 * and a type, MMS token and content, SMS content, redirect and hop-number flags, a private number,
 * its own content and a version code. Most fields also have getters; the redirect and hop-number
 * flags are set only.
 */
package me.syvovik.app.im.datatype.message;

import java.util.ArrayList;

public class DtSmsToPstnMessage extends DTMessage {
    private String smsGatewayPids;
    /**
     * Null until setTargetPhoneNumberList, which stores the caller's list reference rather than a
     * copy.
     */
    private ArrayList<String> targetPhoneNumberList;
    private int smsFlag;
    private int smsType;
    private String mmsToken;
    private String smsContent;
    private String mmsContent;
    private int redirectSmsFlag;
    private int hopNumberFlag;
    private String privatePhoneNumber;
    /**
     * Separate from DTMessage's content: getContent and setContent here use this field, while
     * DTMessage.toJson and fromJson use the base one.
     */
    private String content;
    private int smsVersionCode;

    public String getSmsGatewayPids() {
        return smsGatewayPids;
    }

    public void setSmsGatewayPids(String smsGatewayPids) {
        this.smsGatewayPids = smsGatewayPids;
    }

    public ArrayList<String> getTargetPhoneNumberList() {
        return targetPhoneNumberList;
    }

    public void setTargetPhoneNumberList(ArrayList<String> targetPhoneNumberList) {
        this.targetPhoneNumberList = targetPhoneNumberList;
    }

    public int getSmsFlag() {
        return smsFlag;
    }

    /**
     * setSmsFlag and setMmsTokenFlag write the same field, so the later call wins; setMmsTokenFlag
     * then setSmsFlag(0) leaves 0.
     */
    public void setSmsFlag(int smsFlag) {
        this.smsFlag = smsFlag;
    }

    /** Marks the message as carrying an MMS token (smsFlag 1) once mmsToken is set. */
    public void setMmsTokenFlag() {
        this.smsFlag = 1;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getMmsContent() {
        return mmsContent;
    }

    public void setMmsContent(String mmsContent) {
        this.mmsContent = mmsContent;
    }

    public void setRedirectSmsFlag(int redirectSmsFlag) {
        this.redirectSmsFlag = redirectSmsFlag;
    }

    public void setHopNumberFlag(int hopNumberFlag) {
        this.hopNumberFlag = hopNumberFlag;
    }

    public String getPrivatePhoneNumber() {
        return privatePhoneNumber;
    }

    public void setPrivatePhoneNumber(String privatePhoneNumber) {
        this.privatePhoneNumber = privatePhoneNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSmsVersionCode() {
        return smsVersionCode;
    }

    public void setSmsVersionCode(int smsVersionCode) {
        this.smsVersionCode = smsVersionCode;
    }
}
