/*
 * Runs the same deferred single-item refresh as the other notify runnables, but here classId 0 is
 * the logging variant, with marker "#1", and other values refresh silently. This is the reverse of
 * the "#2" runnable, where 0 means no log, so the value passed at creation must match the intended
 * variant.
 */
package app.chat.ui;

import me.syvovik.app.im.log.TZLog;

public final class NotifyItemRunnable implements Runnable {
    // 0 logs the change after notifying, any other value only notifies.
    public final int classId;
    public final ChatMsgListAdapter adapter;
    public final int position;

    public NotifyItemRunnable(ChatMsgListAdapter adapter, int position, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                ChatMsgListAdapter chatMsgListAdapter = this.adapter;
                int position = this.position;
                chatMsgListAdapter.notifyItemChanged(position, null);
                // For adapter position 3 this writes "notifyItemChanged #1 @3" under the adapter's
                // own tag.
                TZLog.i(chatMsgListAdapter.tag, "notifyItemChanged #1 @" + position);
                return;
            }
            default: {
                ChatMsgListAdapter chatMsgListAdapter = this.adapter;
                int position = this.position;
                chatMsgListAdapter.notifyItemChanged(position, null);
                return;
            }
        }
    }
}
