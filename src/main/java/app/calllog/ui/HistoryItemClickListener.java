/*
 * Handles taps on the call-history detail screen and picks one of two actions by the kind fixed at
 * construction. Both actions read the activity's callEntry when the tap happens, not when the
 * listener is built. Each passes the entry's display number, formatted by CallRecordUtils with
 * false, to the next screen.
 */
package app.calllog.ui;

import android.view.View;

import app.call.CallRecordUtils;

import app.calldb.CallHistoryEntity;
import app.calllog.ui.CallEditDialog.Companion.CallEditDialogLauncher;

import com.tz.android.businessline.core.module_defs.ModuleChat;
import com.tz.android.libcall.localcall.LocalCallHistoryInfoActivity;

import java.util.Objects;

public final class HistoryItemClickListener implements View.OnClickListener {
    /**
     * 0 opens a chat; any other value opens the edit dialog.
     */
    public final int kind;
    public final LocalCallHistoryInfoActivity activity;

    public HistoryItemClickListener(LocalCallHistoryInfoActivity localCallHistoryInfoActivity, int kind) {
        this.kind = kind;
        this.activity = localCallHistoryInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        LocalCallHistoryInfoActivity localCallHistoryInfoActivity;
        ModuleChat.ChatService chatService;
        switch (this.kind) {
            case 0:
                localCallHistoryInfoActivity = this.activity;
                chatService = ModuleChat.chatService;
                // If no chat service is registered, the tap does nothing.
                if (chatService != null) {
                    CallHistoryEntity callHistoryEntity = localCallHistoryInfoActivity.callEntry;
                    // Unlike the other branch, a null entry here throws NullPointerException
                    // instead of being ignored.
                    Objects.requireNonNull(callHistoryEntity);
                    chatService.openChat(localCallHistoryInfoActivity, CallRecordUtils.displayNumber(callHistoryEntity, false));
                    return;
                }
                return;
            default:
                localCallHistoryInfoActivity = this.activity;
                CallHistoryEntity historyEntry = localCallHistoryInfoActivity.callEntry;
                if (historyEntry != null) {
                    // Also passes the entry's callRecordMsgId; a null entry skips the dialog
                    // entirely.
                    CallEditDialogLauncher.INSTANCE.show2(localCallHistoryInfoActivity, CallRecordUtils.displayNumber(historyEntry, false), historyEntry.callRecordMsgId);
                    return;
                }
                return;
        }
    }
}
