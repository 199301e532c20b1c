/*
 * Runnable that, while holding the player's lock, sets the stream type, then prepares and starts
 * the AudioPlayer's MediaPlayer. It then resets playCount so that AudioPlayer.onCompletion counts
 * completions from zero.
 */
package app.util3;

import android.media.AudioManager;

import app.messaging.network.TpClientManager;
import me.syvovik.app.im.log.TZLog;

public final class MediaPlayerStarter implements Runnable {

    public final AudioPlayer player;
    public final boolean useRingStream;

    public MediaPlayerStarter(final AudioPlayer audioPlayer, final boolean useRingStreamForPlay) {
        player = audioPlayer;
        useRingStream = useRingStreamForPlay;
    }

    @Override
    public void run() {
        try {
            synchronized (player.lock) {
                // Uses the ring stream when asked; otherwise it uses the stream value that
                // TpClientManager.getCallMode returns.
                if (!useRingStream) {
                    player.mediaPlayer.setAudioStreamType(TpClientManager.getCallMode());
                } else {
                    player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                }

                player.mediaPlayer.prepare();
                player.mediaPlayer.start();
                TZLog.i("DTAudioPlayer", "media player start...");
            }
        } catch (Throwable t) {
            // Any failure here is only logged, including a mediaPlayer that is null after release.
            TZLog.i("DTAudioPlayer", "media player start failed: " + t);
        }
        // The count is reset even when starting failed.
        synchronized (player.lock) {
            player.playCount = 0;
        }
    }
}
