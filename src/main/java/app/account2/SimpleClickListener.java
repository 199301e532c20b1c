/*
 * Click listener whose type picks one small action. Types 0 and 4 to 7 do nothing, type 1 deletes
 * the stored login IP file, and type 2 shows an unknown-chat-account-type toast. Type 3 opens the
 * auto-attendant settings, and any other type records two analytics events.
 */
package app.account2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.FacebookHelper;
import app.base.BaseApplication;
import app.chat.util.AnalyticsLogger;
import app.chat.ui2.PnLoginIpStore;
import app.toast.Toaster;

import com.tz.android.businessline.setting.AutoAttendantSettingActivity;

import java.io.File;

import me.easyline.call.text.R;

public final class SimpleClickListener implements View.OnClickListener {
    public final int type;

    public SimpleClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                break;
            }
            case 1: {
                BaseApplication holder = BaseApplication.instance;
                // The file lives under the current activity's files directory. With no current
                // activity nothing is deleted, and a missing file is skipped.
                Context context = holder.getCurrentActivity();
                if (context != null) {
                    File file = new File(context.getFilesDir(), PnLoginIpStore.fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                break;
            }
            case 2: {
                Toaster.showResource(R.string.unknow_chat_account_type);
                break;
            }
            case 3: {
                // The settings screen is started from the clicked view's own context.
                Context context = it.getContext();
                context.startActivity(new Intent(context, AutoAttendantSettingActivity.class));
                break;
            }
            case 4:
            case 5:
            case 6:
            case 7: {
                break;
            }
            default: {
                // Logs an AnalyticsLogger event and then sends the GetNumber_Port event.
                AnalyticsLogger.logEvent(4, null, 14);
                FacebookHelper.sendEvent("GetNumber_Port", null);
                break;
            }
        }
    }
}
