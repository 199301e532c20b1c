package app.media2;

import android.media.MediaPlayer;

import me.syvovik.app.im.log.TZLog;

import app.billing.TaskRunnable;

/**
 * Logs completion. Only when notifyOnComplete is set does it post TaskRunnable kind 10 for the
 * play task to AudioPlayer.mainHandler.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final boolean notifyOnComplete;
    public final AudioPlayer.AudioPlayTask playTask;

    public PlaybackCompletionListener(AudioPlayer.AudioPlayTask audioPlayTask, boolean notifyOnComplete) {
        this.playTask = audioPlayTask;
        this.notifyOnComplete = notifyOnComplete;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer.AudioPlayTask audioPlayTask = this.playTask;
        TZLog.i(audioPlayTask.tag, "complete!!");
        if (this.notifyOnComplete) {
            AudioPlayer.mainHandler.post(new TaskRunnable(audioPlayTask, 10));
        }
    }
}
