package app.media2;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

/**
 * Resolves $uri to a file path and passes it to S3Uploader with these callbacks. $onError is
 * always null and $keepSourceFile always true; only purgeAfter varies per caller.
 */
public final class UploadTask implements Runnable {
    public final Context $ctx;
    public final nd.l_2 $onSuccess;
    public final boolean $purgeAfter;
    public final od.q_2 $tag;
    public final Uri $uri;
    public final nd.l_2 $onError = null;
    public final nd.l_2 $onProgress;
    public final boolean $keepSourceFile = true;

    public UploadTask(ContextWrapper ctx, Uri uri, nd.l_2 onSuccess, od.q_2 tag, boolean purgeAfter, nd.l_2 onProgress) {
        this.$ctx = ctx;
        this.$uri = uri;
        this.$onSuccess = onSuccess;
        this.$tag = tag;
        this.$purgeAfter = purgeAfter;
        this.$onProgress = onProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileUriHelper.getFilePathByUri(this.$ctx, this.$uri, new S3Uploader(this.$onSuccess, this.$tag, this.$keepSourceFile, this.$purgeAfter, this.$onError, this.$onProgress));
    }
}
