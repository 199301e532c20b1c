/*
 * Click handler whose behavior is fixed by the action code. Action 0 toggles select-all and
 * updates the select-all button, and any other code closes the screen.
 */
package app.recordlist;

import android.view.View;

import com.tz.android.libcall.record.RecordFilesActivity;

public final class SelectAllClickListener implements View.OnClickListener {
    public final int action;
    public final RecordFilesActivity activity;

    public SelectAllClickListener(RecordFilesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                RecordFilesActivity recordActivity = activity;
                RecordFilesActivity.RecordCallAdapter adapter = recordActivity.adapter;
                // Everything counts as selected when the number of selected records equals the
                // item count; only the counts are compared, not the records themselves. For
                // example, with 5 rows and 5 selected, this tap clears the selection.
                if (adapter != null && adapter.getItemCount() == adapter.selectedRecords.size()) {
                    RecordFilesActivity.RecordCallAdapter adapter2 = recordActivity.adapter;
                    if (adapter2 != null) {
                        adapter2.selectedRecords.clear();
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    RecordFilesActivity.RecordCallAdapter adapter3 = recordActivity.adapter;
                    if (adapter3 != null) {
                        // Otherwise every record in the list is added to the selection, and all
                        // rows are redrawn.
                        adapter3.selectedRecords.addAll(adapter3.records);
                        adapter3.notifyDataSetChanged();
                    }
                }
                RecordFilesActivity.RecordCallAdapter adapter4 = recordActivity.adapter;
                // The button state is recomputed after the change, so after a clear it becomes
                // false and after adding all it normally becomes true. A null adapter gives false.
                recordActivity.updateSelectAllButton(adapter4 != null && adapter4.getItemCount() == adapter4.selectedRecords.size());
                return;
            }
            default: {
                RecordFilesActivity recordActivity = activity;
                recordActivity.finish();
                return;
            }
        }
    }
}
