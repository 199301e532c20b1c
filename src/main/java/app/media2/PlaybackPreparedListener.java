/*
 * Connects a MediaPlayer prepared event to the shared AudioPlayTask. It starts the task's own
 * player, not the player passed in.
 */
package app.media2;

import android.media.MediaPlayer;

import me.syvovik.app.im.log.TZLog;

import account.signin.tasks.ViewActionTask;

/**
 * When preparation finishes, starts playback and, only if notifyOnPrepared is set, posts
 * ViewActionTask kind 9 to AudioPlayer.mainHandler.
 */
public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final boolean notifyOnPrepared;
    public final AudioPlayer.AudioPlayTask playTask;

    public PlaybackPreparedListener(AudioPlayer.AudioPlayTask audioPlayTask, boolean notifyOnPrepared) {
        this.playTask = audioPlayTask;
        this.notifyOnPrepared = notifyOnPrepared;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioPlayer.AudioPlayTask audioPlayTask = this.playTask;
        // The duration is saved on the task before playback starts and before any kind 9 task is
        // queued, so that task finds it already set.
        audioPlayTask.duration = mediaPlayer.getDuration();
        TZLog.i(audioPlayTask.tag, "start!!");
        audioPlayTask.player.start();
        if (this.notifyOnPrepared) {
            AudioPlayer.mainHandler.post(new ViewActionTask(audioPlayTask, 9));
        }
    }
}
