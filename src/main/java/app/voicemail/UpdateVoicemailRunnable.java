/*
 * Runnable that the downloader queues on its background pool after a download attempt. It only
 * writes the recording id, file path and duration to the debug log. A missing recording gives an
 * empty path and duration 0, and a null path alone gives an empty path.
 */
package app.voicemail;

import app.recording.RecordingModel;

import me.syvovik.app.im.log.TZLog;

public final class UpdateVoicemailRunnable implements Runnable {
    public final VoicemailMessage message;

    public UpdateVoicemailRunnable(VoicemailMessage message) {
        this.message = message;
    }

    @Override
    public final void run() {
        String filePath = "";
        int duration = 0;
        RecordingModel recording = message.recording;
        if (recording != null) {
            String path = recording.filePath;
            if (path != null) {
                filePath = path;
            }
            duration = recording.duration;
        }

        StringBuilder builder = new StringBuilder("updateChatVoicemailData...recordingId=");
        builder.append(message.recordingId);
        builder.append("; filePath=");
        builder.append(filePath);
        builder.append("; duration=");
        builder.append(duration);
        TZLog.d("DBChatVoicemailUtil", builder.toString());
    }
}
