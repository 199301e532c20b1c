package app.chat2;

import app.chat.ui.CommonUtils;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.module.ChatConversation;
import com.tz.android.easychat.module.ChatUser;

/**
 * Builds a page of messages for a conversation as seen by one user, then delivers it on the main
 * thread.
 */
public final class ChatMessageQueryTask implements Runnable {
	public final ObjectRef queryTask;
	public final ChatConversation conversation;
	public final ChatUser user;
	public final int start;
	public final int limit;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ObjectRef queryTask = this.queryTask;
		ChatConversation conversation = this.conversation;
		ChatUser user = this.user;
		int start = this.start;
		int limit = this.limit;
		ResultCallback callback = this.callback;
		Intrinsics.checkNotNullParameter(queryTask, "$qryTask");
		Intrinsics.checkNotNullParameter(conversation, "$cc0");
		Intrinsics.checkNotNullParameter(user, "$cu0");
		ObjectRef result = new ObjectRef<>();
		// user must wrap a TChatUser, since its user id is read here. The filter arguments are
		// passed through unchanged: the default filter, a single-element list holding the
		// G3MsgDeleted flag value, and TRUE. Their effect is decided by the query function.
		result.element = ((Function7) queryTask.element).invoke(conversation,
				user.getTChatUser().getUser_id(), start, limit, ChatModule.Companion.getMessageTypes(),
				CommonUtils.singletonListOf(ChatMessageFlag.G3MsgDeleted.getValue()),
				Boolean.TRUE);
		CommonUtils.runOnMainThread(new ConversationResultNotifier(callback, result, 2));
	}

	public ChatMessageQueryTask(ObjectRef queryTask, ChatConversation conversation,
								ChatUser user, int start, int limit, ResultCallback callback) {
		this.queryTask = queryTask;
		this.conversation = conversation;
		this.user = user;
		this.start = start;
		this.limit = limit;
		this.callback = callback;
	}
}
