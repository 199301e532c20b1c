/*
 * DTMessage subtype with a voice message id, two durations and an online flag; voiceDuration has
 * only a setter, duration and isOnlineMessage only getters.
 */
package me.syvovik.app.im.datatype.message;

public class DtVoiceEndMessage extends DTMessage {
    private long voiceMessageId;
    private int voiceDuration;
    /**
     * Separate from voiceDuration: setVoiceDuration does not change what getDuration returns.
     */
    private int duration;
    private boolean isOnlineMessage;

    public long getVoiceMessageId() {
        return voiceMessageId;
    }

    public void setVoiceMessageId(long voiceMessageId) {
        this.voiceMessageId = voiceMessageId;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isOnlineMessage() {
        return isOnlineMessage;
    }
}
