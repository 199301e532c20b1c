/*
 * Long-pressing a record row enters select mode with that record, first stopping any playback and
 * clearing the adapter's playing flag. It also asks the activity to update its delete menu with
 * true. While already in select mode, the long press is left unconsumed.
 */
package app.recordlist;

import android.view.View;

import app.calldb.CallRecordEntity;

import com.tz.android.libcall.record.RecordFilesActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecordFilesActivity.RecordCallAdapter adapter;
    public final RecordFilesActivity activity;
    public final CallRecordEntity model;

    public ItemLongClickListener(RecordFilesActivity.RecordCallAdapter adapter, RecordFilesActivity activity, CallRecordEntity model) {
        this.adapter = adapter;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecordFilesActivity.RecordCallAdapter recordAdapter = adapter;
        RecordFilesActivity recordActivity = activity;
        CallRecordEntity model = this.model;
        boolean result = true;
        if (!recordAdapter.isSelectMode) {
            recordAdapter.isPlaying = false;
            // Playback is stopped before switching modes so no audio keeps running while rows are
            // being selected.
            if (recordActivity.mediaPlayer.isPlaying()) {
                recordActivity.mediaPlayer.stop();
            }
            recordAdapter.setSelectMode(true, model);
            recordActivity.updateDeleteMenu(result);
            return true;
        }
        // Returning false leaves the event unconsumed, so a long press in select mode does nothing
        // here.
        return false;
    }
}
