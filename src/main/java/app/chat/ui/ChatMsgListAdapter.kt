package app.chat.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.LocalChatDataSource
import app.chat.getMessageKind
import app.chat.ui2.BaseChatActivity
import com.tz.android.easychat.module.ChatMessage
import ui.ChatMessageItemView

/**
 * Message rows of a conversation, newest first. The list is laid out reversed, so position 0 is
 * the bottom row.
 */
class ChatMsgListAdapter(
    val activity: BaseChatActivity,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var tag = "ChatMsgListAdapter"
    val messages = ArrayList<ChatMessage>()

    /**
     * 4 tells whether nothing is shown yet (the next append is the first); 7 appends one older
     * message at the end without notifying.
     */
    fun dispatchCommand(command: Int, arg: Any?): Any? = when (command) {
        4 -> messages.isEmpty()
        7 -> {
            val message = arg as ChatMessage
            if (isShown(message) && indexOf(message) < 0) messages.add(message)
            null
        }
        else -> null
    }

    /** Puts a message in its place by time (a new one at the bottom), on the main thread. */
    fun insertMessageAsync(message: ChatMessage, reason: String) {
        recyclerView.post {
            if (isShown(message) && indexOf(message) < 0) {
                val t = message.tChatMessage
                val at = messages.indexOfFirst { it.tChatMessage.time < t.time || it.tChatMessage.time == t.time && it.tChatMessage.rowid < t.rowid }
                    .let { if (it < 0) messages.size else it }
                messages.add(at, message)
                notifyItemInserted(at)
                recyclerView.scrollToPosition(at)
            }
        }
    }

    /** Rebinds the row of the message and brings it into view. */
    fun scrollToMessage(message: ChatMessage) {
        recyclerView.post {
            val index = indexOf(message)
            if (index >= 0) {
                messages[index] = message
                notifyItemChanged(index, null)
                recyclerView.scrollToPosition(index)
            }
        }
    }

    fun deleteMessage(message: ChatMessage) {
        recyclerView.post {
            val index = indexOf(message)
            if (index >= 0) {
                messages.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun onMessageUpdate(e: LocalChatDataSource.MessageUpdateEvent) {
        val message = e.message
        val index = indexOf(message)
        if (index >= 0) {
            messages[index] = message
            notifyItemChanged(index, null)
        }
    }

    private fun indexOf(message: ChatMessage): Int =
        messages.indexOfFirst { it.tChatMessage.rowid == message.tChatMessage.rowid }

    // Notes and official messages have no row type here.
    private fun isShown(message: ChatMessage): Boolean = runCatching<Any> { message.getMessageKind() }.isSuccess

    override fun getItemCount(): Int = messages.size

    // A row is reused only for a message of its kind: a voicemail's translate icon, set only by its own bind, stays off other rows.
    override fun getItemViewType(position: Int): Int = messages[position].getMessageKind().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = ChatMessageItemView(parent.context)
        v.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A tap on a video's play icon opens it in the preview screen.
        v.itemClickListener = object : ChatMessageItemView.ItemClickListener {
            override fun onVideoMessageClicked(list: ArrayList<ChatMessage>) =
                account.signin.tasks.ClickDispatcher4(v.videoBodyInflateHelper, list[0], 5).onClick(v)
        }
        return object : RecyclerView.ViewHolder(v) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder.itemView as ChatMessageItemView
        val m = messages[position]
        val mine = m.tChatMessage.user_id == LocalChatDataSource.currentUser().tChatUser.user_id
        v.setMsgType(if (mine) ChatMessageItemView.MsgDirection.Out else ChatMessageItemView.MsgDirection.In)
        val kind = m.getMessageKind()
        v.setMsgBodyType(kind)
        when (kind) {
            ChatMessageItemView.MsgBodyType.Txt -> v.txtBodyInflateHelper.inflate(m)
            ChatMessageItemView.MsgBodyType.Img -> v.imgBodyInflateHelper.bindImage(m)
            ChatMessageItemView.MsgBodyType.Audio -> v.audioBodyInflateHelper.inflateAudioBody(m)
            ChatMessageItemView.MsgBodyType.Video -> v.videoBodyInflateHelper.inflateVideoBody(m)
            ChatMessageItemView.MsgBodyType.Map -> v.mapBodyInflateHelper.bindLocation(m)
            ChatMessageItemView.MsgBodyType.BusinessCard -> v.businessCardBodyInflateHelper.bindBusinessCard(m)
            ChatMessageItemView.MsgBodyType.CallRecord -> v.callRecordBodyInflateHelper.bindCallRecord(m)
            ChatMessageItemView.MsgBodyType.VoiceMail -> v.voiceMailBodyInflateHelper.inflateAudioBody(m, holder)
            ChatMessageItemView.MsgBodyType.AutoReplay -> v.autoReplayBodyInflateHelper.bindAutoReply(m)
        }
    }
}
