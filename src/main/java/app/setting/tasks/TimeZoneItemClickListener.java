/*
 * A click listener for one time-zone list row whose position is fixed at construction. It records
 * that position as selected in the adapter and passes the item at that position to the adapter's
 * onItemSelected callback. It then redraws the list.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.TimeZoneSettingActivity.TimeZoneAdapter;

public final class TimeZoneItemClickListener implements View.OnClickListener {
    public final int position;
    public final TimeZoneAdapter adapter;

    public TimeZoneItemClickListener(TimeZoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View p) {
        TimeZoneAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.selectedPosition = position;
        // The position was captured when the listener was built, so items.get throws
        // IndexOutOfBoundsException if the list has since shrunk below it.
        adapter.onItemSelected.invoke(adapter.items.get(position));
        // A full refresh also redraws the previously selected row, not only the new one.
        adapter.notifyDataSetChanged();
    }
}
