package app.chat2;

import app.chat.ui.CommonUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Calls a two-argument query function with a text and a message type on the current thread and
 * ignores what it returns. It then posts the caller-supplied result holder to the callback on the
 * main thread.
 */
public final class QueryAndNotifyTask implements Runnable {
	public final ObjectRef queryTask;
	public final String text;
	public final int messageType;
	public final ResultCallback callback;
	public final ObjectRef result;

	@Override
	public final void run() {
		ObjectRef queryTask = this.queryTask;
		String text = this.text;
		int messageType = this.messageType;
		ResultCallback callback = this.callback;
		ObjectRef result = this.result;
		Intrinsics.checkNotNullParameter(queryTask, "$qryTask");
		Intrinsics.checkNotNullParameter(text, "$txt0");
		Intrinsics.checkNotNullParameter(result, "$rtn");

		((Function2) queryTask.element).invoke(text, messageType);
		// The task never writes result, so the callback gets whatever its element holds once the
		// query call has returned. Type 3 reaches ConversationResultNotifier's default branch.
		CommonUtils.runOnMainThread(new ConversationResultNotifier(callback, result, 3));
	}

	public QueryAndNotifyTask(ObjectRef queryTask, String text, int messageType,
							  ResultCallback callback, ObjectRef result) {
		this.queryTask = queryTask;
		this.text = text;
		this.messageType = messageType;
		this.callback = callback;
		this.result = result;
	}
}
