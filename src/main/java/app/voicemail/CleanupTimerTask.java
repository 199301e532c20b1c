/*
 * TimerTask that, when fired, removes the recording id (as a decimal string) from the shared
 * cache's pendingIds and posts the message on the event bus under "DownloadVoicemailComplete", the
 * same event the downloader posts.
 */
package app.voicemail;

import app.eventbus.EventDispatcher;

import java.util.TimerTask;

public final class CleanupTimerTask extends TimerTask {
    public final VoicemailCache cache;
    public final long recordingId;
    public final VoicemailMessage message;

    public CleanupTimerTask(VoicemailCache cache, long recordingId, VoicemailMessage message) {
        this.cache = cache;
        this.recordingId = recordingId;
        this.message = message;
    }

    @Override
    public final void run() {
        cache.pendingIds.remove(String.valueOf(recordingId));
        EventDispatcher bus = EventDispatcher.Holder.instance;
        bus.post(message, "DownloadVoicemailComplete");
    }
}
