/*
 * Runs a deferred notifyItemChanged on one position of a chat message adapter. The classId chosen
 * at construction decides whether the refresh is also logged under the adapter's tag with the
 * marker "#2". Adapter and position are fixed when the runnable is built, so the refresh targets
 * the position captured then, even if items have moved since.
 */
package app.chat.ui;

import me.syvovik.app.im.log.TZLog;

public final class NotifyItemLoggingRunnable implements Runnable {
    // 0 only notifies, any other value also logs the change.
    public final int classId;
    public final ChatMsgListAdapter adapter;
    public final int position;

    public NotifyItemLoggingRunnable(ChatMsgListAdapter adapter, int position, int classId) {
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
                return;
            }
            default: {
                ChatMsgListAdapter chatMsgListAdapter = this.adapter;
                int position = this.position;
                chatMsgListAdapter.notifyItemChanged(position, null);
                // The log line is written after the notify call, so it records that the refresh
                // was requested; for position 5 it reads "notifyItemChanged #2 @5".
                TZLog.i(chatMsgListAdapter.tag, "notifyItemChanged #2 @" + position);
                return;
            }
        }
    }
}
