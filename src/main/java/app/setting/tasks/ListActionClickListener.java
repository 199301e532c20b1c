/*
 * Dispatches item clicks for four lists by caseId. Case 0 removes a feedback photo and keeps an
 * empty slot at the front. Case 1 marks a problem type as selected and reports it. Case 2 forwards
 * to OneChoosePickerDlg.TypeAdapter.invokeItemClick. Other values send a missed call item to its
 * adapter's onItemClick. target is cast to the type its case expects.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.android.businessline.setting.FeedbackActivity;
import com.tz.android.businessline.widget.OneChoosePickerDlg;
import com.tz.android.libcall.localcall.LocalCallHistoryActivity;

import me.easyline.call.text.R;

public final class ListActionClickListener implements View.OnClickListener {
    // Selects which list's item click this listener handles
    public final int caseId;
    public final Object target;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                int index = this.position;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // After removal, an empty string is put back at index 0 only if the first path is
                // not already empty. Example: ["", a, b] with index 1 becomes ["", b], which is
                // left as is. [a, b, c] with index 0 becomes [b, c], which is non-empty at the
                // front, so it becomes ["", b, c].
                activity.photoPaths.remove(index);
                if (activity.photoPaths.get(0).length() > 0) {
                    activity.photoPaths.add(0, "");
                }
                // The adapter may be null, in which case the list change is kept without a redraw.
                RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.rv_photo)).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 1: {
                FeedbackProblemTypePicker.ProblemTypeAdapter adapter = (FeedbackProblemTypePicker.ProblemTypeAdapter) this.target;
                int index = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // selectedIndex is set before the callback and redraw, so the redrawn rows show
                // the new choice. The callback gets the problemTypes entry at index.
                adapter.selectedIndex = index;
                adapter.onItemSelected.invoke(adapter.problemTypes[index]);
                adapter.notifyDataSetChanged();
                return;
            }
            case 2:
                ((OneChoosePickerDlg.TypeAdapter) this.target).invokeItemClick(this.position, view);
                return;
            default: {
                LocalCallHistoryActivity.MissedCallsFragment.MissedCallAdapter adapter = (LocalCallHistoryActivity.MissedCallsFragment.MissedCallAdapter) this.target;
                int index = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The item is taken from items at click time.
                adapter.onItemClick.invoke(adapter.items.get(index));
                return;
            }
        }
    }

    public ListActionClickListener(int position, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.position = position;
    }
}
