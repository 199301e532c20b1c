package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatConversation

/** Hands the conversations loaded for the merged search ids on to the search callback. */
class MergedConversationsCallback(
    private val callback: app.hub.ResultCallback<List<ChatConversation>>
) : ResultCallback<List<ChatConversation>> {
    override fun onResult(data: List<ChatConversation>?, error: Throwable?) {
        callback.onResult(data, error)
    }
}
