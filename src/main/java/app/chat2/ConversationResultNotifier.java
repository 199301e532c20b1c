/*
 * Passes a result held in an ObjectRef to a callback once a task posts this runnable through
 * CommonUtils.runOnMainThread. Every branch does the same work: it requires a non-null holder,
 * then calls onResult with the element and null, skipping the call when the callback is null. The
 * type only changes the label in the null-check message.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ConversationResultNotifier implements Runnable {
	public final int type;
	public final ResultCallback callback;
	public final ObjectRef holder;

	@Override
	public final void run() {
		switch (type) {
			case 0:
				ResultCallback callback = this.callback;
				ObjectRef holder = this.holder;
				Intrinsics.checkNotNullParameter(holder, "$cm");
				if (callback != null) {
					callback.onResult(holder.element, null);
				}
				return;

			case 1:
				ResultCallback callback2 = this.callback;
				ObjectRef holder2 = this.holder;
				Intrinsics.checkNotNullParameter(holder2, "$finalRtn");
				if (callback2 != null) {
					callback2.onResult(holder2.element, null);
				}
				return;

			case 2:
				ResultCallback callback3 = this.callback;
				ObjectRef holder3 = this.holder;
				Intrinsics.checkNotNullParameter(holder3, "$rtn");
				if (callback3 != null) {
					callback3.onResult(holder3.element, null);
				}
				return;

			// Type 3 from QueryAndNotifyTask lands here, as does any other unlisted value.
			default:
				ResultCallback callback4 = this.callback;
				ObjectRef holder4 = this.holder;
				Intrinsics.checkNotNullParameter(holder4, "$rtn");
				if (callback4 != null) {
					callback4.onResult(holder4.element, null);
				}
				return;
		}
	}

	public ConversationResultNotifier(ResultCallback callback, ObjectRef holder, int type) {
		this.type = type;
		this.callback = callback;
		this.holder = holder;
	}
}
