/*
 * Call request message filled through setters: caller and callee numbers with their country codes,
 * caller user id, transaction id and security token, balance and two int timing values, codec,
 * language, zone, a failover flag, a SipProvider list and extra info. extraInfo is the one field
 * that also has a getter here.
 */
package me.syvovik.app.im.datatype.message;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.SipProvider;

public class DtPstnCallRequestMessage extends DTMessage {
    private int callType;
    private String callerPhoneNumber;
    private long callerUserId;
    private long transactionId;
    private String securityToken;
    private long balance;
    private int timeToNotifyCharge;
    private int timeToBalanceExhaust;
    private int elraniaCodec;
    private int languageId;
    private int sourceCountryCode;
    private String calleePhoneNumber;
    private int targetContryCode;
    private ArrayList<SipProvider> sipProviderList;
    private int failoverPgsFlag;
    private int zoneId;
    private String extraInfo;

    /**
     * Each setter here is a plain assignment with no checks, so a null number, a negative balance
     * or a zero code is stored as given.
     */
    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCallerPhoneNumber(String callerPhoneNumber) {
        this.callerPhoneNumber = callerPhoneNumber;
    }

    public void setCallerUserId(long callerUserId) {
        this.callerUserId = callerUserId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setTimeToNotifyCharge(int timeToNotifyCharge) {
        this.timeToNotifyCharge = timeToNotifyCharge;
    }

    public void setTimeToBalanceExhaust(int timeToBalanceExhaust) {
        this.timeToBalanceExhaust = timeToBalanceExhaust;
    }

    public void setElraniaCodec(int elraniaCodec) {
        this.elraniaCodec = elraniaCodec;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setSourceCountryCode(int sourceCountryCode) {
        this.sourceCountryCode = sourceCountryCode;
    }

    public void setCalleePhoneNumber(String calleePhoneNumber) {
        this.calleePhoneNumber = calleePhoneNumber;
    }

    public void setTargetContryCode(int targetContryCode) {
        this.targetContryCode = targetContryCode;
    }

    /**
     * Stores the list reference it is given, not a copy, so later changes to that list show
     * through this message.
     */
    public void setSipProviderList(ArrayList<SipProvider> sipProviderList) {
        this.sipProviderList = sipProviderList;
    }

    public void setFailoverPgsFlag(int failoverPgsFlag) {
        this.failoverPgsFlag = failoverPgsFlag;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
