package app.recording;

/**
 * One recorded audio item (a voicemail or a call recording): where its segments and key are
 * fetched from, where the decoded file is kept, and how long it plays, in seconds.
 */
public class RecordingModel {
    public String mp3Url;
    public String keyUrl;
    public String mapUrl;
    public String filePath;
    public String recordFile;
    public String audioUrl;
    public int duration;
    public int audioTime;
    public int length;
}
