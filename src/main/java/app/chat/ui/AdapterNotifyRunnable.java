/*
 * Runs one of two deferred actions picked by kind, on a target whose type depends on that kind.
 * Kind 0 redraws one row of a ChatMsgListAdapter. Any other kind tells an Mp3RecordHelper's
 * listener that recording stopped. The target is cast by kind, so a mismatched pair throws
 * ClassCastException.
 */
package app.chat.ui;

import app.media2.Mp3RecordHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterNotifyRunnable implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public AdapterNotifyRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatMsgListAdapter chatMsgListAdapter = (ChatMsgListAdapter) this.target;
                int itemPosition = this.position;
                Intrinsics.checkNotNullParameter(chatMsgListAdapter, "this$0");
                // A null payload asks RecyclerView for a full rebind of the row at this position.
                chatMsgListAdapter.notifyItemChanged(itemPosition, null);
                return;
            default:
                Mp3RecordHelper mp3RecordHelper = (Mp3RecordHelper) this.target;
                Intrinsics.checkNotNullParameter(mp3RecordHelper, "this$0");
                Mp3RecordHelper.Mp3RecordListener mp3RecordListener = mp3RecordHelper.listener;
                // With no listener registered the stop event is dropped.
                if (mp3RecordListener != null) {
                    mp3RecordListener.onStopped();
                    return;
                }
                return;
        }
    }
}
