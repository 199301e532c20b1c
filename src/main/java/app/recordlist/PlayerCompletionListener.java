/*
 * When the media player finishes, clears the adapter's playing flag and redraws every row so no
 * row still shows as playing.
 */
package app.recordlist;

import android.media.MediaPlayer;

import com.tz.android.libcall.record.RecordFilesActivity;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecordFilesActivity activity;

    public PlayerCompletionListener(RecordFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        RecordFilesActivity recordActivity = activity;
        RecordFilesActivity.RecordCallAdapter adapter = recordActivity.adapter;
        // The adapter can still be null when playback ends, and then nothing is updated.
        if (adapter != null) {
            adapter.isPlaying = false;
            adapter.notifyDataSetChanged();
        }
    }
}
