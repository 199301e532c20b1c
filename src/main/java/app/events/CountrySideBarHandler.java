package app.events;

import android.database.Cursor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tz.common.countrylist.SelectCountryActivity;
import com.tz.common.view.NewContactsSideBar;
import com.tz.common.view.PinnedHeaderListView;

import app.country.CountryListAdapter;
import codec.PayloadEncoding;
import metrics.DroppedEvent;
import persistence.EventSource;
import persistence.EventStore;
import sync.TaskExecutor;
import kotlin.jvm.internal.Intrinsics;
import me.easyline.call.text.R;

/**
 * Each method casts target to a different type, so an instance only works through the interface
 * matching what it was built with.
 */
public final class CountrySideBarHandler implements TaskExecutor.Task2, EventStore.CursorMapper, SwipeRefreshLayout.f_2, NewContactsSideBar.OnTouchingLetterChangedListener {
    public final Object target;

    public CountrySideBarHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object call() {
        return ((EventSource) this.target).loadMetrics();
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.encoding;
        eventStore.getClass();
        // Same loop as the max-retries mapper, but each row is recorded as dropped for being too
        // old.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDroppedEvents(i, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final void onTouchingLetterChanged(String str) {
        SelectCountryActivity selectCountryActivity = (SelectCountryActivity) this.target;
        int i = SelectCountryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(selectCountryActivity, "this$0");
        CountryListAdapter countryListAdapter = selectCountryActivity.mCountryAdapter;
        // The throw always fires for a missing adapter, so the null assignment never runs.
        if (countryListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCountryAdapter");
            countryListAdapter = null;
        }
        // The "G20" section sits at the top of the list.
        int positionForSection = 0;
        if (!str.equals("G20")) {
            // Other entries are looked up by their first letter; -1 means no matching section and
            // leaves the list unchanged.
            positionForSection = countryListAdapter.getPositionForSection(str.charAt(0));
        }
        if (positionForSection != -1) {
            ((PinnedHeaderListView) selectCountryActivity.findViewById(R.id.select_country_content_list)).setSelection(positionForSection);
        }
    }
}
