package app.events;

import com.tz.common.countrylist.SelectCountryActivity;
import com.tz.common.view.NewContactsSideBar;
import com.tz.common.view.PinnedHeaderListView;

import app.country.CountryListAdapter;
import kotlin.jvm.internal.Intrinsics;
import me.easyline.call.text.R;

/**
 * The country list's side-bar letter listener; target is the SelectCountryActivity. The
 * event-store lambdas that shared this class are in MetricsStoreTasks.
 */
public final class CountrySideBarHandler implements NewContactsSideBar.OnTouchingLetterChangedListener {
    public final Object target;

    public CountrySideBarHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onTouchingLetterChanged(String letter) {
        SelectCountryActivity selectCountryActivity = (SelectCountryActivity) this.target;
        Intrinsics.checkNotNullParameter(selectCountryActivity, "this$0");
        CountryListAdapter countryListAdapter = selectCountryActivity.mCountryAdapter;
        // The throw always fires for a missing adapter, so the null assignment never runs.
        if (countryListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCountryAdapter");
            countryListAdapter = null;
        }
        // The "G20" section sits at the top of the list.
        int positionForSection = 0;
        if (!letter.equals("G20")) {
            // Other entries are looked up by their first letter; -1 means no matching section and
            // leaves the list unchanged.
            positionForSection = countryListAdapter.getPositionForSection(letter.charAt(0));
        }
        if (positionForSection != -1) {
            ((PinnedHeaderListView) selectCountryActivity.findViewById(R.id.select_country_content_list)).setSelection(positionForSection);
        }
    }
}
