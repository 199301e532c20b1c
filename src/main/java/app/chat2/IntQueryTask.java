package app.chat2;

import app.async.tasks.ActionRunnable;
import app.chat.ui.CommonUtils;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.List;

/**
 * Runs a four-argument query and passes its integer result to the callback on the main thread.
 */
public final class IntQueryTask implements Runnable {
	public final ObjectRef queryTask;
	public final long id;
	public final List list1;
	public final List list2;
	public final boolean flag;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ObjectRef queryTask = this.queryTask;
		long id = this.id;
		List list1 = this.list1;
		List list2 = this.list2;
		boolean flag = this.flag;
		ResultCallback callback = this.callback;
		Intrinsics.checkNotNullParameter(queryTask, "$qryTask");

		IntRef result = new IntRef();
		// The cast requires the function to return a Number. A null return throws
		// NullPointerException here, and the callback never runs.
		result.element = ((Number) ((Function4) queryTask.element).invoke(id, list1, list2, flag)).intValue();
		CommonUtils.runOnMainThread(new ActionRunnable(callback, result, 16));
	}

	public IntQueryTask(ObjectRef queryTask, long id, List list1, List list2, boolean flag, ResultCallback callback) {
		this.queryTask = queryTask;
		this.id = id;
		this.list1 = list1;
		this.list2 = list2;
		this.flag = flag;
		this.callback = callback;
	}
}
