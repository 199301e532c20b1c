/*
 * Resolves a Uri to a file path through FileUriHelper, using the application instance as context,
 * and gives the outcome to an UploadCallback that carries the type, Uri, callback and tag on to
 * the next step.
 */
package app.media2;

import android.net.Uri;
import android.os.Handler;

import app.base.BaseApplication;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class UploadRunnable implements Runnable
{
	public final Uri uri;
	public final int type;
	public final ObjectRef tag;
	public final Function2 callback;

	public UploadRunnable(int type, Uri uri, Function2 callback, ObjectRef tag)
	{
		this.uri = uri;
		this.type = type;
		this.tag = tag;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		Uri uri = this.uri;
		int i = this.type;
		ObjectRef objectRef = this.tag;
		Function2 function2 = this.callback;
		Intrinsics.checkNotNullParameter(uri, "$uri11");
		Intrinsics.checkNotNullParameter(objectRef, "$tag");
		Intrinsics.checkNotNullParameter(function2, "$cb");
		Handler mainHandler = FileUriHelper.mainHandler;
		BaseApplication instance = BaseApplication.instance;
		// Throws a NullPointerException if the application instance has not been set, before any
		// path lookup starts.
		Intrinsics.checkNotNull(instance);
		FileUriHelper.getFilePathByUri(instance, uri, new UploadCallback(i, uri, function2, objectRef));
	}
}
