package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Passes a result held in an ObjectRef to a callback once a task posts this runnable to the main
 * thread. All six branches act alike: each requires a non-null holder and, when the callback is
 * set, calls onResult with the element and null. The type only selects the label in the null-check
 * message.
 */
public final class ListResultNotifier implements Runnable {
	public final int type;
	public final ResultCallback callback;
	public final ObjectRef holder;

	@Override
	public final void run() {
		switch (type) {
			// ConvMemberLookupTask posts type 0 when a user has no conversation, so the element is
			// null then.
			case 0:
				ResultCallback callback = this.callback;
				ObjectRef holder = this.holder;
				Intrinsics.checkNotNullParameter(holder, "$finalRtn");
				if (callback != null) {
					callback.onResult(holder.element, null);
				}
				return;

			case 1:
				ResultCallback callback1 = this.callback;
				ObjectRef holder1 = this.holder;
				Intrinsics.checkNotNullParameter(holder1, "$tMessage");
				if (callback1 != null) {
					callback1.onResult(holder1.element, null);
				}
				return;

			case 2:
				ResultCallback callback3 = this.callback;
				ObjectRef holder3 = this.holder;
				Intrinsics.checkNotNullParameter(holder3, "$qry");
				if (callback3 != null) {
					callback3.onResult(holder3.element, null);
				}
				return;

			case 3:
				ResultCallback callback4 = this.callback;
				ObjectRef holder4 = this.holder;
				Intrinsics.checkNotNullParameter(holder4, "$list");
				if (callback4 != null) {
					callback4.onResult(holder4.element, null);
				}
				return;

			// Posted by ConversationQueryTask, whose query function's return value arrives here
			// unchanged.
			case 4:
				ResultCallback callback5 = this.callback;
				ObjectRef holder5 = this.holder;
				Intrinsics.checkNotNullParameter(holder5, "$rtn");
				if (callback5 != null) {
					callback5.onResult(holder5.element, null);
				}
				return;

			// QueryDispatchTask posts type 5, which falls through to here along with any other
			// unlisted value.
			default:
				ResultCallback callback6 = this.callback;
				ObjectRef holder6 = this.holder;
				Intrinsics.checkNotNullParameter(holder6, "$users");
				if (callback6 != null) {
					callback6.onResult(holder6.element, null);
				}
				return;
		}
	}

	public ListResultNotifier(ResultCallback callback, ObjectRef holder, int type) {
		this.type = type;
		this.callback = callback;
		this.holder = holder;
	}
}
