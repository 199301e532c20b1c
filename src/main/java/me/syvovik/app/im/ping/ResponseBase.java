/*
 * Common reply fields filled by Gson, which matches JSON keys to these field names as written.
 * Result is compared to RESULT_SUCCESS as a string, and serverTime, keyId and both versions feed
 * PingConfig after a report.
 */
package me.syvovik.app.im.ping;

public class ResponseBase {
    public static final String ERROR_CODE_NOT_FOUND = "1500";
    public static final String ERROR_CODE_SERVER_SHUTDOWN = "2000";
    public static final String RESULT_SUCCESS = "1";
    public static final String RESULT_FAILED = "0";

    public String returnMsg;
    public String errorCode;
    public String Result;
    public String clientIp;
    public String ipCountryCode;
    public long serverTime;
    public String keyId;
    public int domainVersion;
    public int serverVersion;
}
