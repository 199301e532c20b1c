/*
 * Runs one of several fixed click behaviors, chosen by the action code given at construction, so
 * one listener class serves many views. Code 0 disables the chat action handler for the current
 * activity, calls AccountService.getPortInWaitingFor2(true) and clears the
 * showPortInFailedDialog_doing key. Code 1 deletes the DnLoginIpStore file from the current
 * activity's files directory, and code 5 opens AutoAttendantSettingActivity. Any code outside 0 to
 * 6 goes to ELConstraintLayout.onHoldViewClick.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.contact.ContactDetailActivity;
import com.tz.android.businessline.setting.AutoAttendantSettingActivity;
import com.tz.android.businessline.widget.ELConstraintLayout;
import com.tz.android.easycontact.module.ContactItem;

import java.io.File;
import java.util.LinkedHashMap;

import app.base.BaseApplication;
import app.chat.ui2.DnLoginIpStore;
import app.hub.ModuleSetting;
import me.syvovik.im.core.RtProperties;

public final class FailureClickListener implements View.OnClickListener {
    /**
     * Branch selector, fixed for the listener's lifetime; 0 to 6 pick the cases below, and every
     * other value, negatives included, falls to the default.
     */
    public final int action;

    public FailureClickListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                // Any failure while disabling is caught and printed, so the AccountService call
                // and key removal below still run. This includes checkNotNull throwing
                // NullPointerException when there is no application or current activity.
                try {
                    ModuleSetting.ModuleChatActions actionHandler = ModuleSetting.actionHandler;
                    // With no handler registered, the disabling step is skipped but the rest of
                    // the branch still runs.
                    if (actionHandler != null) {
                        BaseApplication baseApplication = BaseApplication.instance;
                        Intrinsics.checkNotNull(baseApplication);
                        Activity currentActivity = baseApplication.getCurrentActivity();
                        Intrinsics.checkNotNull(currentActivity);
                        actionHandler.setEnabled(currentActivity, false);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                AccountService.INSTANCE.getPortInWaitingFor2(true);
                RtProperties.INSTANCE.rmv("showPortInFailedDialog_doing");
                return;
            case 1:
                LinkedHashMap unused2 = DnLoginIpStore.defaultIps;
                BaseApplication baseApplication2 = BaseApplication.instance;
                // This is outside any try block: a null application instance throws here, while a
                // null current activity only skips the deletion.
                Intrinsics.checkNotNull(baseApplication2);
                Context currentActivity2 = baseApplication2.getCurrentActivity();
                if (currentActivity2 != null) {
                    File file = new File(currentActivity2.getFilesDir(), DnLoginIpStore.fileName);
                    // The file is deleted only when it exists; otherwise the branch returns with
                    // nothing changed.
                    if (file.exists()) {
                        file.delete();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                ContactItem unused3 = ContactDetailActivity.pendingContact;
                return;
            case 4:
                return;
            case 5:
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                context.startActivity(new Intent(context, AutoAttendantSettingActivity.class));
                return;
            case 6:
                return;
            default:
                ELConstraintLayout.onHoldViewClick(view);
                return;
        }
    }
}
