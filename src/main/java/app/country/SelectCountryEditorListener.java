package app.country;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tz.common.countrylist.SelectCountryActivity;

import app.util3.KeyboardUtils;

/**
 * On the search action, hides the keyboard and returns true so the event is consumed. Any other
 * action returns false and is left to default handling.
 */
public final class SelectCountryEditorListener implements TextView.OnEditorActionListener {
  public SelectCountryEditorListener(final SelectCountryActivity activity) {
    this.activity = activity;
  }

  public final SelectCountryActivity activity;

  @Override
  public final boolean onEditorAction(TextView textView, final int actionId, KeyEvent p1) {
    final SelectCountryActivity activity = this.activity;
    boolean bool = false;
    // 3 is EditorInfo.IME_ACTION_SEARCH
    if (actionId == 3) {
      KeyboardUtils.hideKeyboard(activity);
      bool = true;
    }
    return bool;
  }
}
