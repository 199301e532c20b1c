/*
 * Hands a video message's URL to a two-argument callback, then runs the clean-up Runnable stored
 * in a shared ObjectRef. Mode 0 reports the thumbnail URL; every other mode reports the original
 * video URL.
 */
package app.media2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class FileCallbackRunnable implements Runnable
{
	public final int mode;
	public final Function2 callback;
	public final PstnVideoMsgHelper owner;
	/**
	 * Its element is cast to Runnable at run time, so it must hold one before this task executes.
	 */
	public final ObjectRef clearCacheAndState;

	public FileCallbackRunnable(Function2 callback, PstnVideoMsgHelper owner, ObjectRef clearCacheAndState, int mode)
	{
		this.mode = mode;
		this.callback = callback;
		this.owner = owner;
		this.clearCacheAndState = clearCacheAndState;
	}

	@Override
	public final void run()
	{

		switch (mode)
		{
			case 0:
			{

				Function2 function2 = this.callback;
				PstnVideoMsgHelper pstnVideoMsgHelper = this.owner;
				ObjectRef objectRef = this.clearCacheAndState;
				Intrinsics.checkNotNullParameter(function2, "$cb");
				Intrinsics.checkNotNullParameter(pstnVideoMsgHelper, "this$0");
				Intrinsics.checkNotNullParameter(objectRef, "$clearCacheAndState");
				// Null goes as the second callback argument, and the clean-up runs only after the
				// callback returns.
				function2.invoke(pstnVideoMsgHelper.getThumbnailUrl(), null);
				((Runnable) objectRef.element).run();
				return;
			}
			default:
			{
				Function2 function2 = this.callback;
				PstnVideoMsgHelper pstnVideoMsgHelper = this.owner;
				ObjectRef objectRef = this.clearCacheAndState;
				Intrinsics.checkNotNullParameter(function2, "$cb");
				Intrinsics.checkNotNullParameter(pstnVideoMsgHelper, "this$0");
				Intrinsics.checkNotNullParameter(objectRef, "$clearCacheAndState");
				function2.invoke(pstnVideoMsgHelper.getOriginVideoUrl(), null);
				((Runnable) objectRef.element).run();
				return;
			}
		}
	}
}
