/*
 * DTMessage subtype with a settable stream id and a voice message id that is both set and read.
 */
package me.syvovik.app.im.datatype.message;

public class DtVoiceCancelMessage extends DTMessage {
    private long streamId;
    private long voiceMessageId;

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public long getVoiceMessageId() {
        return voiceMessageId;
    }

    public void setVoiceMessageId(long voiceMessageId) {
        this.voiceMessageId = voiceMessageId;
    }
}
