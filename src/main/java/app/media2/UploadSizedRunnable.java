/*
 * Resolves a Uri to a file path through FileUriHelper with the application instance as context.
 * The result goes to a TaskUploadListener that also carries the maximum width and height, the tag
 * and the callback; this matches UploadRunnable, with size limits in place of a type.
 */
package app.media2;

import android.net.Uri;
import android.os.Handler;

import app.base.BaseApplication;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class UploadSizedRunnable implements Runnable
{
	public final Uri uri;
	public final int maxWidth;
	public final int maxHeight;
	public final ObjectRef tag;
	public final Function2 callback;

	/**
	 * The callback arrives as a LocationFileCallback but is kept as a plain Function2, so run()
	 * handles it only through that interface.
	 */
	public UploadSizedRunnable(Uri uri, int maxWidth, int maxHeight, ObjectRef tag, LocationFileCallback callback)
	{
		this.uri = uri;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.tag = tag;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		Uri uri = this.uri;
		int maxWidth = this.maxWidth;
		int maxHeight = this.maxHeight;
		ObjectRef objectRef = this.tag;
		Function2 function2 = this.callback;
		Intrinsics.checkNotNullParameter(uri, "$uri11");
		Intrinsics.checkNotNullParameter(objectRef, "$tag");
		Intrinsics.checkNotNullParameter(function2, "$cb");
		Handler mainHandler = FileUriHelper.mainHandler;
		BaseApplication instance = BaseApplication.instance;
		Intrinsics.checkNotNull(instance);
		FileUriHelper.getFilePathByUri(instance, uri, new TaskUploadListener(maxWidth, maxHeight, objectRef, function2));
	}
}
