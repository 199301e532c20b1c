package app.chat2;

import app.chat.ui.CommonUtils;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.module.ChatConversation;

/**
 * Runs the shared query with the conversation, paging values and exclude flag. It delivers the result
 * through ListResultNotifier type 4.
 */
public final class ConversationQueryTask implements Runnable {
	public final ObjectRef queryTask;
	public final ChatConversation conversation;
	public final int start;
	public final int limit;
	public final boolean excludeFlagDeleted;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ObjectRef queryTask = this.queryTask;
		ChatConversation conversation = this.conversation;
		int start = this.start;
		int limit = this.limit;
		boolean excludeFlagDeleted = this.excludeFlagDeleted;
		ResultCallback callback = this.callback;
		Intrinsics.checkNotNullParameter(queryTask, "$qryTask");
		Intrinsics.checkNotNullParameter(conversation, "$cc");
		ObjectRef result = new ObjectRef<>();
		// start, limit and the exclude flag are boxed for the generic Function4 call. The callback receives
		// whatever the function returns, null included.
		result.element = ((Function4) queryTask.element).invoke(conversation, start, limit, excludeFlagDeleted);
		CommonUtils.runOnMainThread(new ListResultNotifier(callback, result, 4));
	}

	public ConversationQueryTask(ObjectRef queryTask, ChatConversation conversation,
								 int start, int limit, boolean excludeFlagDeleted, ResultCallback callback) {
		this.queryTask = queryTask;
		this.conversation = conversation;
		this.start = start;
		this.limit = limit;
		this.excludeFlagDeleted = excludeFlagDeleted;
		this.callback = callback;
	}
}
