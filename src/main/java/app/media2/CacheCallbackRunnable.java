/*
 * Reports the owner's original image URL to a two-argument callback, then runs a clean-up Runnable
 * held in a shared ObjectRef. The mode field is stored, but both switch branches perform the same
 * steps, so every mode value gives the same result.
 */
package app.media2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CacheCallbackRunnable implements Runnable
{
	public final int mode;
	public final Function2 callback;
	public final app.media2.PstnImageMsgHelper owner;
	/**
	 * Shared holder whose element is cast straight to Runnable when run() executes, so it must
	 * hold one by then; null or another type there makes run() throw.
	 */
	public final ObjectRef clearCacheAndState;

	public CacheCallbackRunnable(Function2 callback, PstnImageMsgHelper owner, ObjectRef clearCacheAndState, int mode)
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
				PstnImageMsgHelper pstnImageMsgHelper = this.owner;
				ObjectRef objectRef = this.clearCacheAndState;
				Intrinsics.checkNotNullParameter(function2, "$cb");
				Intrinsics.checkNotNullParameter(pstnImageMsgHelper, "this$0");
				Intrinsics.checkNotNullParameter(objectRef, "$clearCacheAndState");
				// The callback gets the URL first, with null as its second argument, and only
				// after it returns is the clean-up Runnable run.
				function2.invoke(pstnImageMsgHelper.originImgUrl, null);
				((Runnable) objectRef.element).run();
				return;
			}
			default:
			{
				Function2 function2 = this.callback;
				PstnImageMsgHelper pstnImageMsgHelper = this.owner;
				ObjectRef objectRef = this.clearCacheAndState;
				Intrinsics.checkNotNullParameter(function2, "$cb");
				Intrinsics.checkNotNullParameter(pstnImageMsgHelper, "this$0");
				Intrinsics.checkNotNullParameter(objectRef, "$clearCacheAndState");
				function2.invoke(pstnImageMsgHelper.originImgUrl, null);
				((Runnable) objectRef.element).run();
				return;
			}
		}
	}
}
