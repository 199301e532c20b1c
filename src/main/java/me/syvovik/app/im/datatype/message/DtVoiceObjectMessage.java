/*
 * Holds a voice message id and a voice object id, both longs, read-only here through their
 * getters.
 */
package me.syvovik.app.im.datatype.message;

public class DtVoiceObjectMessage extends DTMessage {
    private long voiceMessageId;
    private long voiceObjectId;

    public long getVoiceMessageId() {
        return voiceMessageId;
    }

    public long getVoiceObjectId() {
        return voiceObjectId;
    }
}
