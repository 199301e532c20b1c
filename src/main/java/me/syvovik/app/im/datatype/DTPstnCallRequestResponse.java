/*
 * Reply to a phone call request: transaction id, balance, security token, rate versions, the
 * target's connect fee, intervals, rate and tax, notification timings, spam-control settings,
 * owner and number details, and a PGSInfo list.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class DTPstnCallRequestResponse extends DTRestCallBase {
    public long transactionId;
    public float balance;
    public String securityToken;
    public int smsRateVer;
    public int callRateVer;
    public int usingFreeCall;
    public float targetCallConnectFee;
    public float targetCallFirstInterval;
    public float targetCallRate;
    public float targetCallSubInterval;
    public float targetCallTax;
    public int pgsCfgTimeToNotifyBalanceExhausted;
    public int pgsCfgTimeToNotifyCharge;
    public int antisapmWaitTime;
    public int antispamBlockTime;
    public int antispamCdrLogFlag;
    public long ownerUserId;
    public String countryCode;
    public String fullNumber;
    public String filterSetting;
    public ArrayList<PGSInfo> pgsList;
}
