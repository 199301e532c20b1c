/*
 * Cleans up when one of three limit dialogs is dismissed, choosing the branch by kind: each branch
 * removes that dialog's "_showing" key from RtProperties and then, if an AccountHolder api is
 * registered, calls it.
 */
package subscribe;

import android.content.DialogInterface;

import app.hub.AccountHolder;

import me.syvovik.im.core.RtProperties;

public final class LimitBroadcastDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public LimitBroadcastDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kind 0 and every kind other than 1 both end in onBroadcastLimitClosed and differ only in
        // the key removed; kind 1 calls clearSession instead.
        switch (this.kind) {
            case 0: {
                RtProperties.INSTANCE.rmv("FreeTrailBroadcastLimitDlg_showing");
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                // With no api registered, the key removal above still happens and only the
                // callback is skipped.
                if (accountApi != null) {
                    accountApi.onBroadcastLimitClosed();
                }
                return;
            }
            case 1: {
                RtProperties.INSTANCE.rmv("FreeTrailNoCreditLimitDlg_showing");
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                if (accountApi != null) {
                    accountApi.clearSession();
                }
                return;
            }
            default: {
                RtProperties.INSTANCE.rmv("StandardBroadcastLimitDlg_showing");
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                if (accountApi != null) {
                    accountApi.onBroadcastLimitClosed();
                }
                return;
            }
        }
    }
}
