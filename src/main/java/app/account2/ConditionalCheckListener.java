/*
 * Check-change listener whose type picks the job. Type 0 stores the developer console's Dn1
 * gray-test flag through Analytics, and any other type passes the change to PasswordEditText to
 * toggle visibility. target is typed as KeyEvent.Callback, which both activities and views
 * implement, so one field can hold either.
 */
package app.account2;

import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tz.android.businessline.DeveloperConsoleActivity;
import com.tz.android.businessline.widget.PasswordEditText;

import app.chat.util.Analytics;
import me.easyline.call.text.R;

/**
 * 按type分发的OnCheckedChangeListener,type和target共同决定要执行的逻辑.
 */
public final class ConditionalCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final KeyEvent.Callback target;

    public ConditionalCheckListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (type) {
            case 0: {
                DeveloperConsoleActivity activity = (DeveloperConsoleActivity) target;
                // The flag is read from the checkbox by its id; the isChecked argument is not
                // used.
                Analytics.setGrayTest(((CheckBox) activity.findViewCached(R.id.dn1_gray_test_flag)).isChecked(), "Dn1GrayTest");
                return;
            }
            default: {
                PasswordEditText.onVisibilityToggled((PasswordEditText) target, compoundButton, isChecked);
                return;
            }
        }
    }
}
