/*
 * Removes a dialog's "_showing" key when the dialog is dismissed. Kind 0 removes the SMS limit key
 * and also calls setSyncing(true) on the account api if one is registered, while any other kind
 * only removes the VoIP limit key.
 */
package subscribe;

import android.content.DialogInterface;

import app.hub.AccountHolder;

import me.syvovik.im.core.RtProperties;

public final class SmsLimitDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public SmsLimitDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                RtProperties.INSTANCE.rmv("FreeTrailSmsLimitDlg_showing");
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                if (accountApi != null) {
                    accountApi.setSyncing(true);
                }
                return;
            }
            default: {
                RtProperties.INSTANCE.rmv("FreeTrailVoIPLimitDlg_showing");
                return;
            }
        }
    }
}
