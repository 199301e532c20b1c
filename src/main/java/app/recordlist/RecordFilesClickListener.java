/*
 * Shared click handler for the record screen whose behavior is fixed by the action code. Action 0
 * closes the screen; any other code leaves select mode and updates the delete menu with false.
 */
package app.recordlist;

import android.view.View;

import com.tz.android.libcall.record.RecordFilesActivity;

public final class RecordFilesClickListener implements View.OnClickListener {
    public final int action;
    public final RecordFilesActivity activity;

    public RecordFilesClickListener(RecordFilesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                RecordFilesActivity recordActivity = activity;
                recordActivity.finish();
                return;
            }
            default: {
                RecordFilesActivity recordActivity = activity;
                RecordFilesActivity.RecordCallAdapter recordCallAdapter = recordActivity.adapter;
                if (recordCallAdapter != null) {
                    // Passing false with a null record turns select mode off without choosing any
                    // record.
                    recordCallAdapter.setSelectMode(false, null);
                }
                recordActivity.updateDeleteMenu(false);
                return;
            }
        }
    }
}
