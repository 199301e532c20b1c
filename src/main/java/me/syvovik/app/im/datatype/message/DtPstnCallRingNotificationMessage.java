package me.syvovik.app.im.datatype.message;

public class DtPstnCallRingNotificationMessage extends DTMessage {
    private String expectedCodec;

    public String getExpectedCodec() {
        return expectedCodec;
    }
}
