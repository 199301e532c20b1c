/*
 * One click listener class handles four SettingFragment rows, chosen by index: 0 opens the privacy
 * policy page in ELWebViewActivity, 1 starts AutoReplaySettingActivity with 1, 2 opens
 * CallSettingActivity, and any other value starts the subscription flow. Every branch works from
 * the host fragment and its activity or context.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.core.ELWebViewActivity;
import com.tz.android.businessline.setting.AutoReplaySettingActivity;
import com.tz.android.businessline.setting.CallSettingActivity;

import me.easyline.call.text.R;

public final class FragmentClickListener implements View.OnClickListener {
    public final int index;
    public final SettingFragment fragment;

    public FragmentClickListener(SettingFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        androidx.fragment.app.FragmentActivity lifecycleActivity;
        switch (this.index) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                androidx.fragment.app.FragmentActivity lifecycleActivity2 = settingFragment.getActivity();
                // The fragment must be attached here, because checkNotNull throws when
                // getActivity() returns null.
                Intrinsics.checkNotNull(lifecycleActivity2);
                // The title comes from the privacy_policy string resource, and the page address is
                // fixed.
                ELWebViewActivity.Launcher.start(lifecycleActivity2, settingFragment.getString(R.string.privacy_policy), "https://www.app.example/privacy_policy.html");
                return;
            case 1:
                SettingFragment settingFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment2, "this$0");
                lifecycleActivity = settingFragment2.getActivity();
                // Unlike index 0, this branch returns silently when the fragment is detached.
                if (lifecycleActivity == null) {
                    return;
                }
                AutoReplaySettingActivity.Launcher.start(lifecycleActivity, 1);
                return;
            case 2:
                SettingFragment settingFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment3, "this$0");
                Context context = settingFragment3.getContext();
                // As in index 0, getContext() must be non-null, and a detached fragment throws
                // here.
                Intrinsics.checkNotNull(context);
                context.startActivity(new Intent(context, CallSettingActivity.class));
                return;
            default:
                SettingFragment settingFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment4, "this$0");
                // startSubscriptionFlow is static and takes the fragment explicitly.
                SettingFragment.startSubscriptionFlow(settingFragment4);
                return;
        }
    }
}
