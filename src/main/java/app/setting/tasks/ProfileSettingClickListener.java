/*
 * Click handler for the profile settings screen. caseId 0 finishes the activity. Any other value
 * asks the current account to show its login screen, and does nothing when no account is current.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.tz.android.businessline.setting.ProfileSettingActivity;

import app.hub.AccountHolder;

public final class ProfileSettingClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value opens the login screen
    public final int caseId;
    public final ProfileSettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                // Typed as Activity because only finish is needed.
                Activity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.finish();
                return;
            }
            default: {
                ProfileSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                // A null current account means the click has no effect.
                if (accountApi != null) {
                    accountApi.showLoginScreen(settingActivity);
                    return;
                }
                return;
            }
        }
    }

    public ProfileSettingClickListener(ProfileSettingActivity profileSettingActivity, int caseId) {
        this.caseId = caseId;
        this.activity = profileSettingActivity;
    }
}
