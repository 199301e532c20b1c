package app.country;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import me.easyline.call.text.R;

import com.tz.common.countrylist.SelectCountryActivity;
import com.tz.common.view.NewContactsSideBar;


/**
 * Runs on every global layout pass of the select-country screen and may hide the side bar.
 */
public final class SidebarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public SidebarLayoutListener(final SelectCountryActivity activity) {
    this.activity = activity;
  }

  public final SelectCountryActivity activity;

  @Override
  public final void onGlobalLayout() {
    SelectCountryActivity activity = this.activity;
    // When the height difference exceeds 100 pixels, the side bar becomes
    // View.INVISIBLE, which keeps its space in the layout. Nothing here makes it visible again.
    if (((LinearLayout) activity.findViewById(R.id.root_view)).getRootView().getHeight() -
            ((LinearLayout) activity.findViewById(R.id.root_view)).getHeight() > 100) {
      ((NewContactsSideBar) activity.findViewById(R.id.select_country_content_sidebar)).setVisibility(View.INVISIBLE);
    }
  }
}
