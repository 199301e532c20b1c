package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.businessline.chat.InboxView
import com.tz.android.easychat.module.ChatMessage

/** Refreshes the inbox on each message callback. */
class InboxRefreshListener(private val inboxView: InboxView) : ChatHelper.MessageCallback {
    /**
     * The message and tag are ignored; every callback refreshes the whole inbox.
     */
    override fun onMessageReady(cm: ChatMessage, tag: String?) = inboxView.refresh()
}
