package me.syvovik.app.im.datatype.message;

public class DtPstnCallResultMessage extends DTMessage {
    private int errorCode;
    private boolean isHasRingtone;
    private String expectedCodec;

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isHasRingtone() {
        return isHasRingtone;
    }

    public String getExpectedCodec() {
        return expectedCodec;
    }
}
