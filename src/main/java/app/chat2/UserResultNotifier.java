package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Passes an ObjectRef's element to a callback once a task posts this runnable to the main thread.
 * Every branch requires a non-null holder and calls onResult with the element and null only when
 * the callback is set. The type merely names the holder in the null-check message.
 */
public final class UserResultNotifier implements Runnable {
	public final int type;
	public final ResultCallback callback;
	public final ObjectRef holder;

	@Override
	public final void run() {
		switch (type) {
			case 0:
				ResultCallback callback = this.callback;
				ObjectRef holder = this.holder;
				Intrinsics.checkNotNullParameter(holder, "$rtn");
				if (callback != null) {
					callback.onResult(holder.element, null);
				}
				return;

			// QueryDispatchTask posts type 1 with the message read by qryMessageById; any type
			// other than 0, 1 or 2 runs the default branch.
			case 1:
				ResultCallback callback1 = this.callback;
				ObjectRef holder1 = this.holder;
				Intrinsics.checkNotNullParameter(holder1, "$tMessage");
				if (callback1 != null) {
					callback1.onResult(holder1.element, null);
				}
				return;

			case 2:
				ResultCallback callback2 = this.callback;
				ObjectRef holder2 = this.holder;
				Intrinsics.checkNotNullParameter(holder2, "$culist");
				if (callback2 != null) {
					callback2.onResult(holder2.element, null);
				}
				return;

			default:
				ResultCallback callback3 = this.callback;
				ObjectRef holder3 = this.holder;
				Intrinsics.checkNotNullParameter(holder3, "$tcms");
				if (callback3 != null) {
					callback3.onResult(holder3.element, null);
				}
				return;
		}
	}

	public UserResultNotifier(ResultCallback callback, ObjectRef holder, int type) {
		this.type = type;
		this.callback = callback;
		this.holder = holder;
	}
}
