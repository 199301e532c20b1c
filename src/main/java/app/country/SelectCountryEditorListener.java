/*
 * Handles the search key from the country search field. On IME_ACTION_SEARCH it hides the soft
 * keyboard for the activity and returns true to mark the action consumed. Any other action returns
 * false, so default handling still runs.
 */
package app.country;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tz.common.countrylist.SelectCountryActivity;

import app.util3.KeyboardUtils;

public final class SelectCountryEditorListener implements TextView.OnEditorActionListener {
  public SelectCountryEditorListener(final SelectCountryActivity activity) {
    this.activity = activity;
  }

  public final SelectCountryActivity activity;

  @Override
  public final boolean onEditorAction(TextView textView, final int actionId, KeyEvent event) {
    final SelectCountryActivity activity = this.activity;
    boolean bool = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      KeyboardUtils.hideKeyboard(activity);
      bool = true;
    }
    return bool;
  }
}
