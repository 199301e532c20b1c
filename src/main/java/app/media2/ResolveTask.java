/*
 * Two-mode task for a video message. Mode 0 returns the original video URL if the owner already
 * has it; otherwise it uploads the video file through UploadLocalFile, first resolving the file
 * from the owner's Uri when imageFile is null. Mode 1 uploads the thumbnail through
 * MmsThumbUploader, queuing a TaskRunner to produce the thumbnail when thumbnailFile is null.
 */
package app.media2;

import android.os.Handler;

import java.io.File;

import app.async.tasks.TaskRunner;
import app.base.BaseApplication;
import app.billing.CallbackRunnable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import me.syvovik.app.im.util.TZAsyncTaskHelper;

public final class ResolveTask implements Runnable
{
	public final int mode;
	public final PstnVideoMsgHelper owner;
	public final Function2 callback;
	public final ObjectRef clearCacheAndState;
	public final ObjectRef tag;

	public ResolveTask(PstnVideoMsgHelper owner, Function2 callback, ObjectRef clearCacheAndState, ObjectRef tag)
	{
		mode = 0;
		this.owner = owner;
		this.callback = callback;
		this.clearCacheAndState = clearCacheAndState;
		this.tag = tag;
	}

	/**
	 * Mode 1 constructor, told apart from the mode 0 one by having clearCacheAndState before
	 * callback.
	 */
	public ResolveTask(PstnVideoMsgHelper owner, ObjectRef clearCacheAndState, Function2 callback, ObjectRef tag)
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
				if (owner.getOriginVideoUrl() != null)
				{
					// With the URL already known, the result goes through CallbackRunnable mode 8
					// on DtPstnHelper.mainHandler and nothing is uploaded.
					DtPstnHelper.mainHandler.post(new CallbackRunnable(callback,owner,clearCacheAndState,8));
				}
				else
				{
					// The same uploader runs whether the file is already cached on the owner or
					// still has to be resolved, so both paths upload the same way.
					UploadLocalFile uploadHelper = new UploadLocalFile(owner, tag, callback, clearCacheAndState);
					PstnVideoMsgHelper pstnVideoMsgHelper = owner;
					File file = pstnVideoMsgHelper.imageFile;
					if (file == null)
					{
						Handler mainHandler = FileUriHelper.mainHandler;
						BaseApplication instance = BaseApplication.instance;
						Intrinsics.checkNotNull(instance);
						// The Uri is turned into a file path with the application instance as
						// context, which must be set; VideoUploadListener passes the outcome on to
						// the uploader.
						FileUriHelper.getFilePathByUri(instance, pstnVideoMsgHelper.getUri(), new VideoUploadListener(pstnVideoMsgHelper, uploadHelper));
					}
					else
					{
						uploadHelper.invoke(file);
					}
				}
				break;
			}
			default:
			{

				Intrinsics.checkNotNullParameter(owner, "this$0");
				// The labels show that in mode 1 the field named clearCacheAndState carries the
				// tag and the field named tag carries the clean-up reference; MmsThumbUploader
				// gets them in that order.
				Intrinsics.checkNotNullParameter(clearCacheAndState, "$tag");
				Intrinsics.checkNotNullParameter(callback, "$cb");
				Intrinsics.checkNotNullParameter(tag, "$clearCacheAndState");
				MmsThumbUploader fI = new MmsThumbUploader(owner, clearCacheAndState, callback, tag);
				PstnVideoMsgHelper pstnVideoMsgHelper = owner;
				File file = pstnVideoMsgHelper.thumbnailFile;
				if (file == null)
				{
					// Producing the thumbnail is queued on TZAsyncTaskHelper, with the uploader
					// handed along to consume the resulting file.
					TZAsyncTaskHelper.Companion.get().post(new TaskRunner(pstnVideoMsgHelper, fI, 4));
				}
				else
				{
					fI.invoke(file);
				}
			}
		}

	}
}
