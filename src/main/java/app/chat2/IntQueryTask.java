/*
 * Runs a counting query function with a conversation id, message types, message flags and an
 * exclude switch, then posts the integer result with the callback to the main thread in an
 * ActionRunnable of type 16.
 */
package app.chat2;

import app.async.tasks.ActionRunnable;
import app.chat.ui.CommonUtils;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.List;

public final class IntQueryTask implements Runnable {
	public final ObjectRef queryTask;
	public final long conversationId;
	public final List messageTypes;
	public final List messageFlags;
	public final boolean exclude;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ObjectRef queryTask = this.queryTask;
		long conversationId = this.conversationId;
		List messageTypes = this.messageTypes;
		List messageFlags = this.messageFlags;
		boolean exclude = this.exclude;
		ResultCallback callback = this.callback;
		Intrinsics.checkNotNullParameter(queryTask, "$qryTask");

		IntRef result = new IntRef();
		// The function must return a non-null Number; intValue narrows a long, so 4294967297L
		// becomes 1.
		result.element = ((Number) ((Function4) queryTask.element).invoke(conversationId, messageTypes, messageFlags, exclude)).intValue();
		CommonUtils.runOnMainThread(new ActionRunnable(callback, result, 16));
	}

	public IntQueryTask(ObjectRef queryTask, long conversationId, List messageTypes, List messageFlags, boolean exclude, ResultCallback callback) {
		this.queryTask = queryTask;
		this.conversationId = conversationId;
		this.messageTypes = messageTypes;
		this.messageFlags = messageFlags;
		this.exclude = exclude;
		this.callback = callback;
	}
}
