package app.account2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.hub.ModuleSetting;

/**
 * 按type分发的OnClickListener,type和activity共同决定要执行的逻辑.
 */
public final class ModuleStoreClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public ModuleStoreClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                ModuleSetting.ModuleChatActions moduleHandler = ModuleSetting.actionHandler;
                if (moduleHandler != null) {
                    moduleHandler.setEnabled(activity, true);
                }
                return;
            }
            default: {
                //go to google play
                try {
                    // The link uses the running package name, and the intent is bound to the store
                    // app's package. If no activity can handle it, startActivity throws, and the
                    // exception is caught and printed.
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
