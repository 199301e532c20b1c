/*
 * DTMessage subtype exposing one int, the expected codec, through a getter.
 */
package me.syvovik.app.im.datatype.message;

public class DtPstnCallRingNotificationMessage extends DTMessage {
    private int expectedCodec;

    public int getExpectedCodec() {
        return expectedCodec;
    }
}
