/*
 * DTMessage subtype exposing an int error code and a pacUserId through getters only.
 */
package me.syvovik.app.im.datatype.message;

public class DtPstnCallRequestResponseMessage extends DTMessage {
    private int errorCode;
    private long pacUserId;

    public int getErrorCode() {
        return errorCode;
    }

    public long getPacUserId() {
        return pacUserId;
    }
}
