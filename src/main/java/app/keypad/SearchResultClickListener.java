/*
 * Puts the number of a tapped search result into the dialer. The contact number at the clicked
 * position has its country code stripped, is logged and is passed to the fragment's
 * onNumberChanged. After that, onCancelled is called. Any exception, including one from an unset
 * searchResultAdapter, is caught and only printed.
 */
package app.keypad;

import android.view.View;
import android.widget.AdapterView;

import app.util4.AppUtils;
import searchadapter.SearchResultAdapter;
import me.syvovik.app.im.log.TZLog;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    public final DialerFragment fragment;

    public SearchResultClickListener(DialerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DialerFragment dialerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialerFragment, "this$0");
        try {
            SearchResultAdapter searchResultAdapter = dialerFragment.searchResultAdapter;
            if (searchResultAdapter != null) {
                // The position indexes the adapter's items directly, so it must fall within the
                // list the adapter holds.
                String stripCountryCode = AppUtils.INSTANCE.stripCountryCode(searchResultAdapter.getItems().get(position).getContact().getNumber());
                TZLog.d("KeypadFragment", "sourcePhoneNumber: " + stripCountryCode);
                dialerFragment.onNumberChanged(stripCountryCode);
                dialerFragment.onCancelled();
                return;
            }
            // Reached only when the adapter is null. The exception thrown here is caught below, so
            // the tap has no further effect.
            Intrinsics.throwUninitializedPropertyAccessException("searchResultAdapter");
            throw null;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
