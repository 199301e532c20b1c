package me.syvovik.app.im.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays an audio file over and over on the voice-call stream until stopped, such as the dial
 * tone while a call connects. The stream type and buffer size of the caller are kept for the
 * record; MediaPlayer picks its own buffering.
 */
public class VoicePlayer {
    public final int streamType;
    public final String filePath;
    public final int bufferSize;
    private MediaPlayer mediaPlayer;

    public VoicePlayer(int streamType, String filePath, int bufferSize) {
        this.streamType = streamType;
        this.filePath = filePath;
        this.bufferSize = bufferSize;
    }

    /** Starts looping playback; a second call while playing does nothing. */
    public synchronized void play() throws IOException {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                return;
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        try {
            player.setDataSource(filePath);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        mediaPlayer = player;
    }

    public synchronized void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
