/*
 * Checking the box sets the turn_off_no_check_portin_status_check runtime property to true.
 * Unchecking removes the key rather than storing false.
 */
package app.account2;

import android.widget.CompoundButton;

import me.syvovik.im.core.RtProperties;

public final class PortinStatusCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            RtProperties.INSTANCE.put("turn_off_no_check_portin_status_check", "true");
        } else {
            RtProperties.INSTANCE.rmv("turn_off_no_check_portin_status_check");
        }
    }
}
