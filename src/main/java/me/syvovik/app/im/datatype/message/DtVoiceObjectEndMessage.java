/*
 * Holds a voice message id and an object count as fields that are read-only here, exposed only
 * through getters.
 */
package me.syvovik.app.im.datatype.message;

public class DtVoiceObjectEndMessage extends DTMessage {
    private long voiceMessageId;
    private int voiceObjectCount;

    public long getVoiceMessageId() {
        return voiceMessageId;
    }

    public int getVoiceObjectCount() {
        return voiceObjectCount;
    }
}
