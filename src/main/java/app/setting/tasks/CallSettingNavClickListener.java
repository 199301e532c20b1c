/*
 * A click listener for call-settings navigation, with the branch chosen by the type given at
 * construction. Type 0 opens the block-number settings screen. Any other type starts a coroutine
 * on the default scope that switches the announce-incoming-call setting.
 */
package app.setting.tasks;

import app.chat.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.BlockNumberSettingActivity;
import com.tz.android.businessline.setting.CallSettingActivity;

public final class CallSettingNavClickListener implements View.OnClickListener {
    public final int type;
    public final CallSettingActivity activity;

    public CallSettingNavClickListener(CallSettingActivity activity, int t) {
        this.type = t;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {   // Open Block List Setting
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                context.startActivity(new Intent(context, BlockNumberSettingActivity.class));
                break;
            }
            default: {   // Switch Announce Incoming Call
                CallSettingActivity activity = this.activity;
                // The click returns right after the launch, so any outcome of the switch comes
                // later from the coroutine, not from this handler.
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, new CallAnnounceSwitchCoroutine(activity, null), 3);
            }
        }
    }
}
