/*
 * Wraps a MediaPlayer built from a raw resource id or a file path and counts its completions under
 * a shared lock. MediaPlayerStarter sets the stream type, prepares and starts the player, then
 * resets playCount to zero. onCompletion then either restarts playback or releases the player and
 * notifies the listener, which it casts to AudioPlayerManager. release sets mediaPlayer to null,
 * so a second call does nothing. Construction failures are swallowed and leave mediaPlayer null,
 * which callers must allow for.
 */
package app.util3;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

import app.base.BaseApplication;
import app.config.AudioPlayerManager;
import me.syvovik.app.im.log.TZLog;

public final class AudioPlayer implements MediaPlayer.OnCompletionListener {

    public MediaPlayer mediaPlayer;
    public int playCount = 0;
    /**
     * Shared with MediaPlayerStarter, so that preparing and starting, completion handling and
     * release never interleave on the same MediaPlayer.
     */
    public final Object lock = new Object();

    public PlayerListener listener;

    public AudioPlayer(BaseApplication context, int resId) {
        try {
            String.valueOf(resId);
            // MediaPlayer.create returns null when creation fails; the check below then skips
            // registering the completion listener.
            mediaPlayer = MediaPlayer.create(context, resId);
            TZLog.d("DTAudioPlayer", " create player " + mediaPlayer);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(this);
            }
        } catch (Throwable t) {
        }
    }

    public AudioPlayer(BaseApplication context, String path) {
        try {
            mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(path)));
            TZLog.d("DTAudioPlayer", " create player " + mediaPlayer);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(this);
            }
        } catch (Throwable t) {
        }
    }

    public interface PlayerListener {
    }

    public final void release() {
        // onCompletion calls this while it already holds the lock; Java monitors are reentrant, so
        // the nested synchronized block does not block.
        synchronized (lock) {
            TZLog.d("DTAudioPlayer", " release player = " + mediaPlayer);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        TZLog.d("DTAudioPlayer", "onCompletion mp = " + mp);
        synchronized (lock) {
            playCount += 1;

            if (mp.isLooping()) {//带循环为真
                TZLog.d("DTAudioPlayer", "is loop release");
                release();
                if (listener != null) {
                    ((AudioPlayerManager) listener).onPlayerFinished(this);
                }
            } else {  //不循环，只播放一次就跑到这里面了
                // Example: MediaPlayerStarter sets playCount to 0, so the first completion makes
                // it 1, and the player is released and the listener told. Only a count of 2 or
                // more restarts playback with mp.start().
                if (playCount == 1) {
                    TZLog.d("DTAudioPlayer", "playTimes =" + playCount + " loopTimes=" + 0);
                    release();
                    if (listener != null) {
                        ((AudioPlayerManager) listener).onPlayerFinished(this);
                    }
                } else {
                    TZLog.d("DTAudioPlayer", "start next loop playTimes=" + playCount + " loopTimes=" + 0);
                    mp.start();
                }
            }
        }
    }
}
