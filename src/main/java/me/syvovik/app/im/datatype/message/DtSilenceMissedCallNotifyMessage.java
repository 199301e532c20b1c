/*
 * DTMessage subtype exposing a caller number, a private number and a reason string through getters
 * only.
 */
package me.syvovik.app.im.datatype.message;

public class DtSilenceMissedCallNotifyMessage extends DTMessage {
    private String callerPhoneNumber;
    private String privatePhoneNumber;
    private String reason;

    public String getCallerPhoneNumber() {
        return callerPhoneNumber;
    }

    public String getPrivatePhoneNumber() {
        return privatePhoneNumber;
    }

    public String getReason() {
        return reason;
    }
}
