/*
 * Resolves a Uri to a file path on whichever thread runs it. The path lookup is given an
 * S3Uploader built from this task's callbacks and flags.
 */
package app.media2;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

public final class UploadTask implements Runnable {
    public final Context $ctx;
    public final kotlin.jvm.functions.Function1 $onSuccess;
    public final boolean $purgeAfter;
    public final kotlin.jvm.internal.Ref.ObjectRef $tag;
    public final Uri $uri;
    /**
     * This field and keepSourceFile are fixed, so every instance has a null error callback and
     * keeps the source file.
     */
    public final kotlin.jvm.functions.Function1 $onError = null;
    public final kotlin.jvm.functions.Function1 $onProgress;
    public final boolean $keepSourceFile = true;

    public UploadTask(ContextWrapper ctx, Uri uri, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.internal.Ref.ObjectRef tag, boolean purgeAfter, kotlin.jvm.functions.Function1 onProgress) {
        this.$ctx = ctx;
        this.$uri = uri;
        this.$onSuccess = onSuccess;
        this.$tag = tag;
        this.$purgeAfter = purgeAfter;
        this.$onProgress = onProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the success callback, tag, purgeAfter and progress callback vary between instances.
        FileUriHelper.getFilePathByUri(this.$ctx, this.$uri, new S3Uploader(this.$onSuccess, this.$tag, this.$keepSourceFile, this.$purgeAfter, this.$onError, this.$onProgress));
    }
}
