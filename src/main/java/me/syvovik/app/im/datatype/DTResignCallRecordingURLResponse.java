/*
 * Rest call response with a DTCallRecording, a user id and creditExchangeRatio held as text.
 */
package me.syvovik.app.im.datatype;

public class DTResignCallRecordingURLResponse extends DTRestCallBase {
    public DTCallRecording recordInfo;
    public long userId;
    public String creditExchangeRatio;
}
