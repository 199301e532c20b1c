/*
 * Handles a tap on a call-record row. It acts only while the adapter is in select mode, toggling
 * whether this row's record is selected and redrawing just that row. Outside select mode the tap
 * does nothing here.
 */
package app.recordlist;

import android.view.View;

import app.calldb.CallRecordEntity;

import com.tz.android.libcall.record.RecordFilesActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final RecordFilesActivity.RecordCallAdapter adapter;
    public final CallRecordEntity model;
    public final RecordFilesActivity activity;
    public final int position;

    public ItemClickListener(RecordFilesActivity.RecordCallAdapter adapter, CallRecordEntity model, RecordFilesActivity activity, int position) {
        this.adapter = adapter;
        this.model = model;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecordFilesActivity.RecordCallAdapter recordAdapter = adapter;
        CallRecordEntity model = this.model;
        RecordFilesActivity recordActivity = activity;
        int position = this.position;
        if (recordAdapter.isSelectMode) {
            // Deselecting one record means not everything is selected any more, so the select-all
            // button is set to false. Selecting goes through the adapter's own selectRecord.
            if (recordAdapter.selectedRecords.contains(model)) {
                recordAdapter.selectedRecords.remove(model);
                recordActivity.updateSelectAllButton(false);
            } else {
                recordAdapter.selectRecord(model);
            }
            // Only the tapped position is redrawn, so the position given at construction must
            // still match the model's row.
            recordAdapter.notifyItemChanged(position);
        }
    }
}
