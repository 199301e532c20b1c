/*
 * Key listener for the developer console's group_test field. Pressing Enter trims the field's
 * text, shows it in a toast and stores it under chat_group_id in DeveloperServices.switches.
 */
package app.account2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tz.android.businessline.DeveloperConsoleActivity;
import com.tz.android.businessline.core.DeveloperServices;

import app.toast.Toaster;
import kotlin.text.StringsKt;
import me.easyline.call.text.R;

public final class DeveloperKeyListener implements View.OnKeyListener {
    public DeveloperKeyListener(DeveloperConsoleActivity activity) {
        this.activity = activity;
    }


    public final DeveloperConsoleActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of Enter acts, so one press stores the value once instead of on both
        // down and up.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String groupText = ((EditText) this.activity.findViewCached(R.id.group_test)).getText().toString();
            String groupText2 = StringsKt.trim((CharSequence) groupText).toString();
            Toaster.showText("群消息重定向到：" + groupText2);
            String groupId = String.valueOf(groupText2);
            // The shared switches map is locked while writing.
            synchronized (DeveloperServices.switches) {
                DeveloperServices.switches.put("chat_group_id", groupId);
            }
        }
        // Returns false even after handling the key, so the EditText still processes it as usual.
        return false;
    }
}
