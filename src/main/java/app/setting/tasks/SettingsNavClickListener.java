/*
 * A click listener for rows of the settings fragment, with the branch chosen by type. Type 0 opens
 * the developer console, 1 the terms-of-use web page, 2 the auto-reply settings and 3 the
 * notification settings, and any other type starts the subscription flow. The branches treat a
 * detached fragment differently. Types 0 and 2 do nothing when the context or activity is null.
 * Types 1 and 3 go through checkNotNull, which throws a NullPointerException in that case.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tz.android.businessline.core.ELWebViewActivity;
import com.tz.android.businessline.setting.AutoReplaySettingActivity;
import com.tz.android.businessline.setting.NotificationSettingActivity;

import me.easyline.call.text.R;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final int type;
    public final SettingFragment fragment;

    public SettingsNavClickListener(SettingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p) {
        switch (this.type) {
            case 0: {    // To open the developer console
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                if (context != null) {
                    // The intent carries only an action string, so Android resolves it to an
                    // activity that declares that action. If no activity does, startActivity
                    // throws ActivityNotFoundException.
                    context.startActivity(new Intent("DeveloperConsoleActivity"));
                }
                break;
            }
            case 1: {    // To open Term of Use
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity lifecycleActivity = fragment.getActivity();
                // This throws if the fragment is not attached to an activity when clicked.
                Intrinsics.checkNotNull(lifecycleActivity);
                // The page title comes from the fragment's string resources, and the page opens in
                // the app's own web view screen.
                ELWebViewActivity.Launcher.start(lifecycleActivity, fragment.getString(R.string.term_of_use), "https://www.callapp.example/terms.html");
                break;
            }
            case 2: {   // To start the auto reply setting
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity lifecycleActivity = fragment.getActivity();
                if (lifecycleActivity != null) {
                    // A null activity skips the launch silently instead of throwing.
                    AutoReplaySettingActivity.Launcher.start(lifecycleActivity, 2);
                }
                break;
            }
            case 3: {   // To start the notification setting
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // A null context throws here before any intent is built.
                Intrinsics.checkNotNull(context);
                context.startActivity(new Intent(context, NotificationSettingActivity.class));
                break;
            }
            default: {   // To start subscription
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The subscription flow is a static helper that takes the fragment as its
                // argument.
                SettingFragment.startSubscriptionFlow(fragment);
                break;
            }
        }
    }
}
