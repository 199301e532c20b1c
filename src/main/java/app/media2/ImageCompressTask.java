/*
 * Downsamples an image file until its pixel count falls below maxWidth times maxHeight, saves the
 * result in the cache directory and posts the outcome to DtPstnHelper.mainHandler. Success posts
 * an ImgResultRunnable carrying the saved file; a thrown error posts a TaskRunner with the
 * exception, and a null path posts one with errorMessage.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.async.tasks.TaskRunner;
import app.util3.ImageTools;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import me.syvovik.app.im.log.TZLog;

public final class ImageCompressTask implements Runnable
{
	public final String path;
	public final int maxWidth;
	public final int maxHeight;
	public final ObjectRef tag;
	public final Function2 callback;
	/**
	 * Handed to the callback in place of a result when path is null.
	 */
	public final String errorMessage;

	public ImageCompressTask(String path, int maxWidth, int maxHeight, ObjectRef tag, Function2 callback, String errorMessage)
	{
		this.path = path;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.tag = tag;
		this.callback = callback;
		this.errorMessage = errorMessage;
	}


	@Override
	public final void run()
	{
		String path = this.path;
		int maxWidth = this.maxWidth;
		int maxHeight = this.maxHeight;
		ObjectRef objectRef = this.tag;
		Function2 function2 = this.callback;
		String errorMessage = this.errorMessage;
		Intrinsics.checkNotNullParameter(objectRef, "$tag");
		Intrinsics.checkNotNullParameter(function2, "$cb");
		if (path != null)
		{
			Bitmap bitmap;
			try
			{
				ObjectRef fileObjRef;
				// This is the pixel limit, not the source size: for a 2000 x 1500 source and a
				// 1000 x 1000 limit, sample size 1 gives 3,000,000 pixels and size 2 gives 1000 x
				// 750 = 750,000, which ends the loop below.
				int originImgPixels = maxWidth * maxHeight;
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Bounds-only decoding fills outWidth and outHeight without allocating pixels, so
				// each probe of a sample size is cheap.
				opts.inJustDecodeBounds = true;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				opts.inSampleSize = 1;
				BitmapFactory.decodeFile(path, opts);
				int imgPixels = opts.outWidth * opts.outHeight;
				TZLog.i((String) objectRef.element, "originImgPixels:" + opts.outWidth + " x " + opts.outHeight);
				// Raise the sample size until the decoded image is below the pixel limit.
				while (imgPixels >= originImgPixels)
				{
					opts.inSampleSize++;
					BitmapFactory.decodeFile(path, opts);
					imgPixels = opts.outWidth * opts.outHeight;
					TZLog.i((String) objectRef.element, "sampleSize:" + opts.inSampleSize + ", imgPixels:" + opts.outWidth + " x " + opts.outHeight);
				}
				TZLog.i((String) objectRef.element, "final sampleSize:" + opts.inSampleSize + ", imgPixels:" + opts.outWidth + " x " + opts.outHeight);
				// Only after the sample size is fixed is the full bitmap decoded, once, at that
				// size.
				opts.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(path, opts);
				File fileObj = new File(path);
				fileObjRef = new ObjectRef<File>();
				// The name records the sample size, for example sample2_photo.jpg, so different
				// sample sizes of one source get separate cache files.
				fileObjRef.element = new File(DtPstnHelper.INSTANCE.getCacheDir(), "sample" + opts.inSampleSize + "_" + fileObj.getName());
				ImageTools.saveBitmapToFile(bitmap, ((File) fileObjRef.element).getPath());
				DtPstnHelper.mainHandler.post(new ImgResultRunnable(function2,fileObjRef,4));
			}
			catch (Throwable e)
			{
				// Any failure in decoding, saving or posting the result is delivered through the
				// callback instead of leaving run().
				DtPstnHelper.mainHandler.post(new TaskRunner(function2,e,6));
			}
		}
		else
			DtPstnHelper.mainHandler.post(new TaskRunner(function2,errorMessage,7));

	}

}
