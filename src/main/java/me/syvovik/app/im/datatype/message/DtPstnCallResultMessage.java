/*
 * DTMessage subtype exposing, through getters only, an error code, a ringtone flag and an expected
 * codec as an int.
 */
package me.syvovik.app.im.datatype.message;

public class DtPstnCallResultMessage extends DTMessage {
    private int errorCode;
    private boolean isHasRingtone;
    private int expectedCodec;

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isHasRingtone() {
        return isHasRingtone;
    }

    public int getExpectedCodec() {
        return expectedCodec;
    }
}
