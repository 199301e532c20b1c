/*
 * Maps an action code fixed at construction to one click behavior, in the same way as
 * FailureClickListener. Code 0 calls getPortInWaitingFor2(true), shows the login screen on the
 * current activity and clears the showPortInSuccessDialog_doing key. Codes 3, 4 and 8 open
 * VoiceMailSettingActivity, code 12 calls ELConstraintLayout.onHoldViewClick, and all other codes
 * do nothing.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.setting.VoiceMailSettingActivity;
import com.tz.android.businessline.widget.ELConstraintLayout;

import app.base.BaseApplication;
import me.syvovik.im.core.RtProperties;

public final class NavClickListener implements View.OnClickListener {
    public final int action;

    public NavClickListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                // Unlike code 0 in FailureClickListener, there is no try block here. If
                // BaseApplication.instance is null, checkNotNull throws after the AccountService
                // call has already run, and the key is not removed. The current activity itself is
                // passed on without a null check.
                AccountService.INSTANCE.getPortInWaitingFor2(true);
                BaseApplication baseApplication = BaseApplication.instance;
                Intrinsics.checkNotNull(baseApplication);
                AccountService.INSTANCE.showLoginScreen(baseApplication.getCurrentActivity());
                RtProperties.INSTANCE.rmv("showPortInSuccessDialog_doing");
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                context.startActivity(new Intent(context, VoiceMailSettingActivity.class));
                return;
            case 4:
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "it.context");
                context2.startActivity(new Intent(context2, VoiceMailSettingActivity.class));
                return;
            case 5:
            case 6:
            case 7:
                return;
            case 8:
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "it.context");
                context3.startActivity(new Intent(context3, VoiceMailSettingActivity.class));
                return;
            case 9:
            case 10:
            case 11:
                return;
            // Here only code 12 reaches onHoldViewClick; the default case returns without doing
            // anything.
            case 12:
                ELConstraintLayout.onHoldViewClick(view);
                return;
            default:
                return;
        }
    }
}
