/*
 * Two-stage task that obtains an image message's thumbnail URL. Mode 0 delivers an already known
 * thumbnail URL by posting a CallbackRunnable to DtPstnHelper.mainHandler, or otherwise queues a
 * mode 1 task on TZAsyncTaskHelper. Mode 1 uploads the thumbnail file through SmsThumbUploader,
 * first asking the owner to produce the file while thumbnailFile is still null.
 */
package app.media2;

import java.io.File;

import app.billing.CallbackRunnable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import me.syvovik.app.im.util.TZAsyncTaskHelper;

public final class CacheTask implements Runnable
{
	public final int mode;
	public final app.media2.PstnImageMsgHelper owner;
	public final Function2 callback;
	public final ObjectRef clearCacheAndState;
	public final ObjectRef tag;

	public CacheTask(PstnImageMsgHelper owner, Function2 callback, ObjectRef clearCacheAndState, ObjectRef tag)
	{
		mode = 0;
		this.owner = owner;
		this.callback = callback;
		this.clearCacheAndState = clearCacheAndState;
		this.tag = tag;
	}

	/**
	 * Selects mode 1; it differs from the mode 0 constructor only in parameter order, with
	 * clearCacheAndState before callback.
	 */
	public CacheTask(PstnImageMsgHelper owner, ObjectRef clearCacheAndState, Function2 callback, ObjectRef tag)
	{
		mode = 1;
		this.owner = owner;
		this.clearCacheAndState = clearCacheAndState;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
			{

				Intrinsics.checkNotNullParameter(owner, "this$0");
				Intrinsics.checkNotNullParameter(callback, "$cb");
				Intrinsics.checkNotNullParameter(clearCacheAndState, "$clearCacheAndState");
				Intrinsics.checkNotNullParameter(tag, "$tag");
				if (owner.getThumbnailUrl() != null)
				{
					DtPstnHelper.mainHandler.post(new CallbackRunnable(callback,owner,clearCacheAndState,5));
				}
				else
				{
					// Passing tag and then clearCacheAndState picks the mode 1 constructor, so in
					// the new task the field named clearCacheAndState holds the tag and the field
					// named tag holds the clean-up reference.
					TZAsyncTaskHelper.Companion.get().post(new CacheTask(owner, tag, callback, clearCacheAndState));
				}
				break;
			}
			default:
			{
				PstnImageMsgHelper pstnImageMsgHelper = owner;
				Intrinsics.checkNotNullParameter(pstnImageMsgHelper, "this$0");
				// The labels reflect that swap: each reference is checked under the name of what
				// it actually holds, and SmsThumbUploader receives them in that order.
				Intrinsics.checkNotNullParameter(clearCacheAndState, "$tag");
				Intrinsics.checkNotNullParameter(callback, "$cb");
				Intrinsics.checkNotNullParameter(tag, "$clearCacheAndState");
				SmsThumbUploader function1 = new SmsThumbUploader(pstnImageMsgHelper, clearCacheAndState, callback, tag);
				File file = pstnImageMsgHelper.thumbnailFile;
				if (file == null)
				{
					// With no file yet, ThumbnailCallback is given the uploader so the upload
					// starts once ensureImageFile supplies a file.
					pstnImageMsgHelper.ensureImageFile(new ThumbnailCallback(pstnImageMsgHelper, function1));
				}
				else
				{
					function1.invoke(file);
				}
			}
		}
	}
}
