/*
 * Wraps one notifyItemChanged call on a chat message adapter in a Runnable, so the refresh of that
 * position can run later on whatever queue it is handed to.
 */
package app.chat.ui;

public final class NotifyItemChangedRunnable implements Runnable {
    public final ChatMsgListAdapter adapter;
    public final int position;

    @Override
    public final void run() {
        ChatMsgListAdapter chatMsgListAdapter = this.adapter;
        int position = this.position;
        // A null payload makes the adapter rebind the whole item rather than apply a partial
        // update.
        chatMsgListAdapter.notifyItemChanged(position, null);
    }

    public NotifyItemChangedRunnable(ChatMsgListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
