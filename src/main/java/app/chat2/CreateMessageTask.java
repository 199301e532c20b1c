/*
 * Stores a new chat message for a conversation, updates the related rows, then hands the message
 * to the callback on the main thread. It first inserts the message, then bumps the conversation's
 * count and update time, clears its removed flag and writes it back. Last, it adds one
 * user-message row for each member other than the conversation's zygote user. Each step is logged
 * under the string held in the tag reference.
 */
package app.chat2;

import app.billing.StringUtils;
import app.chat.ui.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.db.ChatConversationFlag;
import com.tz.android.easychat.db.ChatDB;
import com.tz.android.easychat.db.ChatMessageType;
import com.tz.android.easychat.db.TChatConversation;
import com.tz.android.easychat.db.TChatConversationMember;
import com.tz.android.easychat.db.TChatMessage;
import com.tz.android.easychat.db.TChatUserMessage;

import java.util.List;

public final class CreateMessageTask implements Runnable {
	public final ChatDbHelper owner;
	public final TChatConversation conversation;
	public final long userId;
	public final long time;
	public final List members;
	public final String content;
	public final ChatMessageType messageType;
	/**
	 * Always 0, because the constructor sets it and takes no parameter for it.
	 */
	public final long extra;
	public final ObjectRef tag;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ChatDbHelper owner = this.owner;
		TChatConversation conversation = this.conversation;
		long userId = this.userId;
		long time = this.time;
		List members = this.members;
		String content = this.content;
		ChatMessageType messageType = this.messageType;
		long extra = this.extra;
		ObjectRef tag = this.tag;
		ResultCallback callback = this.callback;

		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(conversation, "$tcc");
		Intrinsics.checkNotNullParameter(content, "$messageContent");
		Intrinsics.checkNotNullParameter(messageType, "$chatMessageType");
		Intrinsics.checkNotNullParameter(tag, "$tag");
		ObjectRef messageRef = new ObjectRef<>();
		ChatDB chatDb = owner.chatDb;
		Intrinsics.checkNotNull(chatDb);
		messageRef.element = chatDb.getCmDao().newMessage(conversation.getConversation_id(),
				userId, time, members, content, messageType, extra);
		CommonUtils.logInfo((String) tag.element,
				StringUtils.newBuilder("create TChatMessage ").append(messageRef.element).toString());
		// The conversation object passed in is changed in place and then saved, so the caller's
		// instance also sees the new count, time and flag.
		conversation.setMessage_count(conversation.getMessage_count() + 1);
		// Uses the current clock, not the time field given for the message.
		conversation.setUpdate_time(System.currentTimeMillis());
		// Clearing this flag brings the conversation back into ConversationListLoadTask's query,
		// which leaves flagged conversations out.
		conversation.clrFlag(ChatConversationFlag.RemovedFromChatConversationList);
		ChatDB convDb = owner.chatDb;
		Intrinsics.checkNotNull(convDb);
		convDb.getCcDao().updateConversation(conversation);
		CommonUtils.logInfo((String) tag.element, "update TChatConversation " + conversation);
		ChatDB memberDb = owner.chatDb;
		Intrinsics.checkNotNull(memberDb);
		// A null member list skips the per-member rows, but the callback is still notified.
		Iterable conversationMembers = memberDb.getCcDao().qryConversationMembers(conversation.getConversation_id());
		if (conversationMembers != null) {
			for (TChatConversationMember member : (Iterable<TChatConversationMember>) conversationMembers) {
				// The zygote user gets no row of its own: members 10, 20 and 30 with zygote 10
				// yield rows for 20 and 30.
				if (member.getUser_id() != conversation.getZygote_user_id()) {
					ChatDB userMsgDb = owner.chatDb;
					Intrinsics.checkNotNull(userMsgDb);
					// Reads rowid and time from the stored message, so newMessage must have
					// returned a TChatMessage whenever another member exists.
					TChatUserMessage message = userMsgDb.getCumDao().newTChatUserMessageItem(
							conversation.getZygote_user_id(),
							member.getUser_id(),
							((TChatMessage) messageRef.element).getRowid(),
							((TChatMessage) messageRef.element).getTime());
					CommonUtils.logInfo((String) tag.element, "insert TChatUserMessage " + message);
				}
			}
		}
		CommonUtils.logInfo((String) tag.element, "update TChatUserMessage Table done");
		CommonUtils.runOnMainThread(new MessageResultNotifier(callback, messageRef, 1));
	}

	public CreateMessageTask(ChatDbHelper owner, TChatConversation conversation,
							 long userId, long time, List members, String content,
							 ChatMessageType messageType, ObjectRef tag, ResultCallback callback) {
		this.owner = owner;
		this.conversation = conversation;
		this.userId = userId;
		this.time = time;
		this.members = members;
		this.content = content;
		this.messageType = messageType;
		this.extra = 0L;
		this.tag = tag;
		this.callback = callback;
	}
}
