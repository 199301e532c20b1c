package app.account2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tz.android.businessline.DeveloperConsoleActivity;

import app.chat.util.Analytics;
import me.easyline.call.text.R;

public final class GrayTestCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperConsoleActivity activity;

    public GrayTestCheckListener(DeveloperConsoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the pn1_gray_test_flag checkbox by id instead of the isChecked argument, and records it as
        // the Pn1GrayTest flag.
        Analytics.setGrayTest(((CheckBox) this.activity.findViewCached(R.id.pn1_gray_test_flag)).isChecked(), "Pn1GrayTest");
    }
}
