/*
 * Defines the action strings that the app's broadcasts carry, each built from one shared prefix
 * and an upper-case name.
 */
package broadcast;

/**
 * Actions of the app's own broadcasts (sent and received inside the app's package).
 */
public final class BroadcastActions {
    /**
     * Every constant below is this prefix plus a suffix; for example, appLogin is PREFIX +
     * "APP_LOGIN". Sender and receiver must use equal strings, so both should refer to these
     * constants, and changing the prefix changes all of them at once.
     */
    private static final String PREFIX = "me.easyline.call.text.action.";

    public static final String appLogin = PREFIX + "APP_LOGIN";
    public static final String loginSuccess = PREFIX + "LOGIN_SUCCESS";
    public static final String appEnterBackground = PREFIX + "APP_ENTER_BACKGROUND";
    public static final String appDisconnected = PREFIX + "APP_DISCONNECTED";
    public static final String incomingCall = PREFIX + "INCOMING_CALL";
    public static final String callConnected = PREFIX + "CALL_CONNECTED";
    public static final String declineCall = PREFIX + "DECLINE_CALL";
    public static final String refreshSendReadAlertStatus = PREFIX + "REFRESH_SEND_READ_ALERT_STATUS";
    public static final String changeNickComplete = PREFIX + "CHANGE_NICK_COMPLETE";
    public static final String myBalanceChanged = PREFIX + "MY_BALANCE_CHANGED";
    public static final String privateNumberSettingOk = PREFIX + "PRIVATE_NUMBER_SETTING_OK";
    public static final String privateNumberSettingFailed = PREFIX + "PRIVATE_NUMBER_SETTING_FAILED";
}
