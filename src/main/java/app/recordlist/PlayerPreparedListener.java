/*
 * Starts playback through the activity as soon as the media player reports it is prepared.
 */
package app.recordlist;

import android.media.MediaPlayer;

import com.tz.android.libcall.record.RecordFilesActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final RecordFilesActivity activity;

    public PlayerPreparedListener(RecordFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        RecordFilesActivity recordActivity = activity;
        recordActivity.startPlay();
    }
}
