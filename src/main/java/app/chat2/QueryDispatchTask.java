/*
 * Runs one of three lookups by id, picked by type, and posts the outcome to the callback on the
 * main thread. Types 0 and 1 treat target as an ObjectRef holding a one-argument query function.
 * Any other type treats target as the ChatDbHelper and loads a message by id from its database.
 * The type also picks which notifier, and which notifier type, delivers the result.
 */
package app.chat2;

import app.chat.ui.CommonUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.db.ChatDB;

public final class QueryDispatchTask implements Runnable {
	public final int type;
	public final Object target;
	public final long id;
	public final ResultCallback callback;

	/**
	 * type comes last here but is read first in run; a target of the wrong class for its type
	 * fails there with a ClassCastException.
	 */
	public QueryDispatchTask(Object target, long id, ResultCallback callback, int type) {
		this.type = type;
		this.target = target;
		this.id = id;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0: {
				ObjectRef queryTask = (ObjectRef) this.target;
				long id = this.id;
				ResultCallback callback = this.callback;
				Intrinsics.checkNotNullParameter(queryTask, "$qryTask");
				ObjectRef result = new ObjectRef<>();
				result.element = ((Function1) queryTask.element).invoke(id);
				CommonUtils.runOnMainThread(new ConversationResultNotifier(callback, result, 0));
				return;
			}

			case 1: {
				ObjectRef queryTask = (ObjectRef) this.target;
				long id = this.id;
				ResultCallback callback = this.callback;
				Intrinsics.checkNotNullParameter(queryTask, "$qryTask");
				ObjectRef result = new ObjectRef<>();
				result.element = ((Function1) queryTask.element).invoke(id);
				CommonUtils.runOnMainThread(new ListResultNotifier(callback, result, 5));
				return;
			}

			default: {
				ChatDbHelper owner = (ChatDbHelper) this.target;
				long id = this.id;
				ResultCallback callback = this.callback;
				Intrinsics.checkNotNullParameter(owner, "this$0");
				ObjectRef result = new ObjectRef<>();
				ChatDB chatDb = owner.chatDb;
				Intrinsics.checkNotNull(chatDb);
				result.element = chatDb.getCmDao().qryMessageById(id);
				CommonUtils.runOnMainThread(new UserResultNotifier(callback, result, 1));
				return;
			}
		}
	}
}
