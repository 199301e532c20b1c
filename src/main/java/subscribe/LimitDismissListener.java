package subscribe;

import android.content.DialogInterface;

import app.hub.AccountHolder;

import me.syvovik.im.core.RtProperties;

/**
 * Clears the "_showing" flag of the limit dialog that was dismissed, so a later check can show it
 * again. Kinds: 0 free-trial broadcast, FreeTrailLimitDialog.KIND_VOIP, 2 standard broadcast,
 * FreeTrailLimitDialog.KIND_GROUP_MESSAGE_LIMIT.
 */
public final class LimitDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public LimitDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
            case 2: {
                RtProperties.INSTANCE.rmv(this.kind == 0 ? "FreeTrailBroadcastLimitDlg_showing" : "StandardBroadcastLimitDlg_showing");
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                if (accountApi != null) {
                    accountApi.onBroadcastLimitClosed();
                }
                return;
            }
            case FreeTrailLimitDialog.KIND_VOIP: {
                RtProperties.INSTANCE.rmv("FreeTrailVoIPLimitDlg_showing");
                return;
            }
            default: {
                RtProperties.INSTANCE.rmv("FreeTrailGroupMsgLimitDlg_showing");
                return;
            }
        }
    }
}
