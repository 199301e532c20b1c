/*
 * Handles clicks that stop or leave a purchase flow on a BaseSubscriptionActivity. Kinds 0 and 1
 * call setEnabled(activity, false) on the registered ModuleSetting action handler, and any other
 * kind logs the interruption at info level and dismisses the activity's dialog.
 */
package subscribe;

import android.view.View;

import app.hub.ModuleSetting;

import kotlin.jvm.internal.Intrinsics;

import me.syvovik.app.im.log.TZLog;

public final class PurchaseInterruptClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseSubscriptionActivity owner;

    public PurchaseInterruptClickListener(BaseSubscriptionActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 run identical code, so a change meant for both must be made in both
        // branches.
        switch (this.kind) {
            case 0: {
                BaseSubscriptionActivity baseSubscriptionActivity = this.owner;
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, "this$0");
                ModuleSetting.ModuleChatActions moduleChatActions = ModuleSetting.actionHandler;
                // With no handler registered, the click has no effect for these kinds.
                if (moduleChatActions != null) {
                    moduleChatActions.setEnabled(baseSubscriptionActivity, false);
                }
                return;
            }
            case 1: {
                BaseSubscriptionActivity baseSubscriptionActivity = this.owner;
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, "this$0");
                ModuleSetting.ModuleChatActions moduleChatActions = ModuleSetting.actionHandler;
                if (moduleChatActions != null) {
                    moduleChatActions.setEnabled(baseSubscriptionActivity, false);
                }
                return;
            }
            default: {
                // Unlike kinds 0 and 1, owner is not checked first, so a null owner fails at
                // getLogTag.
                BaseSubscriptionActivity baseSubscriptionActivity = this.owner;
                TZLog.i(baseSubscriptionActivity.getLogTag(), "we interrupt this purchase !!");
                baseSubscriptionActivity.dismissDialog();
                return;
            }
        }
    }
}
