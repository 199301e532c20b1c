/*
 * Loads one page of the zygote user's conversations, skipping those flagged
 * RemovedFromChatConversationList, wraps each through the helper's buildConversation and hands the
 * list to the callback on the main thread.
 */
package app.chat2;

import app.chat.ConversationListCallback3;
import app.chat.ui.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.db.ChatConversationFlag;
import com.tz.android.easychat.db.ChatDB;
import com.tz.android.easychat.db.TChatConversation;

import java.util.ArrayList;
import java.util.List;

public final class ConversationListLoadTask implements Runnable {
	public final ChatDbHelper owner;
	public final int start;
	public final int limit;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ChatDbHelper owner = this.owner;
		int start = this.start;
		int limit = this.limit;
		ResultCallback callback = this.callback;

		Intrinsics.checkNotNullParameter(owner, "this$0");
		ChatDB chatDb = owner.chatDb;
		Intrinsics.checkNotNull(chatDb);
		// start and limit go straight to the DAO as the page window, and the flag value selects
		// which conversations are left out.
		Iterable iterable = chatDb.getCcDao().qryConversationsByZygoteWithOutFlag(owner.getZygoteUserId(),
				ChatConversationFlag.RemovedFromChatConversationList.getValue(), start, limit);
		ObjectRef result = new ObjectRef<>();
		result.element = new ArrayList<>();
		// A null query result leaves the list empty rather than null, so the callback always
		// receives a list.
		if (iterable != null) {
			for (TChatConversation conversation : (Iterable<TChatConversation>) iterable) {
				((List) result.element).add(owner.buildConversation(conversation, null));
			}
		}
		CommonUtils.runOnMainThread(new MessageResultNotifier(callback, result, 0));
	}

	public ConversationListLoadTask(ChatDbHelper owner, int start, int limit, ConversationListCallback3 callback) {
		this.owner = owner;
		this.start = start;
		this.limit = limit;
		this.callback = callback;
	}
}
