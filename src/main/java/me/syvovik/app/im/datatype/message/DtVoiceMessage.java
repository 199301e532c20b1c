/*
 * Voice message holding an online flag, a forwarded flag, an object id, a duration, a file path,
 * an int state, a data-ready flag and a stream id. Duration, path, state, stream id and object id
 * have setters; the flags have getters only.
 */
package me.syvovik.app.im.datatype.message;

public class DtVoiceMessage extends DTMessage {
    private boolean isOnlineMessage;
    private boolean isForwarded;
    private long voiceObjectId;
    private int duration;
    private String voiceFilePath;
    private int voiceMessageState;
    /**
     * Only read here; no setter in this class changes it from false.
     */
    private boolean isVoiceMessageDataReady;
    private long streamId;

    public boolean isOnlineMessage() {
        return isOnlineMessage;
    }

    public boolean isForwarded() {
        return isForwarded;
    }

    public long getVoiceObjectId() {
        return voiceObjectId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public void setVoiceMessageState(int voiceMessageState) {
        this.voiceMessageState = voiceMessageState;
    }

    public boolean isVoiceMessageDataReady() {
        return isVoiceMessageDataReady;
    }

    public long getStreamId() {
        return streamId;
    }

    /**
     * Reads the same field as isForwarded(), so the two always agree.
     */
    public boolean getIsForwarded() {
        return isForwarded;
    }

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    /**
     * Stores the id as given; getVoiceObjectId returns it unchanged.
     */
    public void setVoiceObjectId(long voiceObjectId) {
        this.voiceObjectId = voiceObjectId;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }
}
