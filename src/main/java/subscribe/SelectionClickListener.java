/*
 * Moves the single selection in a BusinessTypeAdapter to this row on click, redraws the old and
 * new rows, and passes the chosen item to the adapter's item listener.
 */
package subscribe;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    public final int position;
    public final BusinessTypeAdapter adapter;

    public SelectionClickListener(int position, BusinessTypeAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override 
    public final void onClick(View view) {
        int position = this.position;
        BusinessTypeAdapter businessTypeAdapter = this.adapter;  
        Intrinsics.checkNotNullParameter(businessTypeAdapter, "this$0");
        int previous = businessTypeAdapter.getSelectedPosition();
        // Tapping the row that is already selected does nothing, so the listener runs only when
        // the selection changes.
        if (position != previous) {
            businessTypeAdapter.setSelectedPosition(position);
            // A value of -1 means no row was selected, so there is no old row to redraw; moving
            // from 2 to 5 redraws rows 2 and 5 and passes item 5 on.
            if (previous != -1) {
                businessTypeAdapter.notifyItemChanged(previous);
            }
            businessTypeAdapter.notifyItemChanged(businessTypeAdapter.getSelectedPosition());
            Function1 function1 = businessTypeAdapter.getOnItemClickListener();
            if (function1 != null) {
                function1.invoke(businessTypeAdapter.getItems().get(position));
            }
        }
    }
}
