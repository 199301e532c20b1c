/*
 * Report of a failed card top-up: OS, app type and version, transaction, time, card info and error
 * code.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupReportFailedCardInfoCmd extends DTRestCallBase {
    public int osType;
    public int appType;
    public int appVersion;
    public long transactionId;
    public long time;
    public String cardInfo;
    public int errorCode;
}
