package app.setting.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.BlockNumberSettingActivity;
import com.tz.android.businessline.setting.CallSettingActivity;

/**
 * Type 0 opens the block-number list. Any other value launches CallAnnounceSwitchCoroutine to
 * switch announcing of incoming calls.
 */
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
                int defaultValue = CallSettingActivity.DEFAULT_VALUE;
                od.g.e(context, "this$0");
                context.startActivity(new Intent(context, BlockNumberSettingActivity.class));
                break;
            }
            default: {   // Switch Announce Incoming Call
                CallSettingActivity activity = this.activity;
                a9.m_2.B(a9.m_2.e(), null, new CallAnnounceSwitchCoroutine(activity, null), 3);
            }
        }
    }
}
