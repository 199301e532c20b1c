/*
 * Dismisses the dialog whose button was clicked; the kind only decides whether a null dialog is
 * checked for first.
 */
package app.chat;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 calls dismiss on the dialog with no null check, while every other kind skips a
        // null dialog.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
