/*
 * DTMessage subtype for a voicemail that carries its playlist url, caller details and a
 * RecordingModel. The constructor sets fixed message and conversation types and creates an empty
 * recording so that fromJson can write the path and duration into it. fromJson and toJson mirror
 * the same fields, storing the recording's path and duration as flat keys. isRead is not
 * serialized.
 */
package app.voicemail;

import app.recording.RecordingModel;

import me.syvovik.app.im.datatype.enums.VoiceMessageWaveState;
import me.syvovik.app.im.datatype.message.DTMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class VoicemailMessage extends DTMessage {
    public String callSessionId;
    public String callerNumber;
    public RecordingModel recording;
    public long recordingId;
    public String privateNumber;
    public String url;
    public int isRead;

    public VoicemailMessage() {
        // fromJson writes into this model without a null check, so the recording must be non-null
        // when fromJson is called.
        this.recording = new RecordingModel();
        VoiceMessageWaveState state = VoiceMessageWaveState.PLAY;
        setMsgType(592);
        setConversationType(3);
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    @Override
    public final void fromJson(JSONObject in) {
        super.fromJson(in);
        this.recordingId = in.optLong("recordingId");
        this.callerNumber = in.optString("callerNumber");
        this.privateNumber = in.optString("privateNumber");
        this.url = in.optString("url");
        this.recording.filePath = in.optString("filePath");
        this.recording.duration = in.optInt("duration");
        this.callSessionId = in.optString("callSessionId");
    }

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject obj = super.toJson();
            obj.put("recordingId", this.recordingId);
            obj.put("callerNumber", this.callerNumber);
            obj.put("privateNumber", this.privateNumber);
            obj.put("url", this.url);
            obj.put("callSessionId", this.callSessionId);
            // When the recording is null, filePath and duration are left out of the JSON entirely.
            if (this.recording != null) {
                obj.put("filePath", this.recording.filePath);
                obj.put("duration", this.recording.duration);
            }
            return obj;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
