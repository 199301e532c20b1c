package app.media2;

import android.net.Uri;

import java.io.File;

import me.syvovik.app.im.util.TZAsyncTaskHelper;

import app.base.BaseApplication;

/**
 * Posts an upload of $imgFile. Kind 0 requires this$0 to be a PstnVideoMsgHelper; every other kind
 * requires a PstnMediaMsgHelper. A mismatched owner throws ClassCastException before anything is
 * posted.
 */
public final class ImgUploadRunnable implements Runnable {
    public final int $kind;
    public final od.q_2 $clearCacheAndState;
    public final nd.p $cb;
    public final File $imgFile;
    public final od.q_2 $tag;
    public final Object this$0;

    public ImgUploadRunnable(File imgFile, Object owner, od.q_2 tag, nd.p cb, od.q_2 clearCacheAndState, int kind) {
        this.$kind = kind;
        this.$imgFile = imgFile;
        this.this$0 = owner;
        this.$tag = tag;
        this.$cb = cb;
        this.$clearCacheAndState = clearCacheAndState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$kind) {
            case 0: {
                File imgFile = this.$imgFile;
                PstnVideoMsgHelper pstnVideoMsgHelper = (PstnVideoMsgHelper) this.this$0;
                od.q_2 tag = this.$tag;
                nd.p cb = this.$cb;
                od.q_2 clearCacheAndState = this.$clearCacheAndState;
                // BaseApplication.instance must be set; it is the context the upload resolves the
                // file Uri with.
                BaseApplication baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    throw new NullPointerException();
                }
                Uri imgUri = Uri.fromFile(imgFile);
                UploadProgressUpdater uploadProgressUpdater = new UploadProgressUpdater(pstnVideoMsgHelper);
                OriginUploadCallback originUploadCallback = new OriginUploadCallback(pstnVideoMsgHelper, cb, tag, clearCacheAndState);
                // Each upload gets its own tag reference, all carrying the same label.
                od.q_2 uploadTag = new od.q_2<>();
                uploadTag.i = "UploadHelper.uploadFile";
                // The upload result goes to OriginUploadCallback, which carries cb, tag and the
                // cleanup reference. Progress goes to UploadProgressUpdater.
                TZAsyncTaskHelper.Companion.get().post(new UploadTask(baseApplication, imgUri, originUploadCallback, uploadTag, false, uploadProgressUpdater));
                return;
            }
            default: {
                File imgFile = this.$imgFile;
                PstnMediaMsgHelper pstnMediaMsgHelper = (PstnMediaMsgHelper) this.this$0;
                od.q_2 tag = this.$tag;
                nd.p cb = this.$cb;
                od.q_2 clearCacheAndState = this.$clearCacheAndState;
                BaseApplication baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    throw new NullPointerException();
                }
                Uri imgUri = Uri.fromFile(imgFile);
                OriginProgressCallback originProgressCallback = new OriginProgressCallback(pstnMediaMsgHelper);
                ImgOriginUploadHandler imgOriginUploadHandler = new ImgOriginUploadHandler(pstnMediaMsgHelper, cb, tag, clearCacheAndState);
                od.q_2 uploadTag = new od.q_2<>();
                uploadTag.i = "UploadHelper.uploadFile";
                // The result goes to ImgOriginUploadHandler and progress to
                // OriginProgressCallback. purgeAfter is false in both branches.
                TZAsyncTaskHelper.Companion.get().post(new UploadTask(baseApplication, imgUri, imgOriginUploadHandler, uploadTag, false, originProgressCallback));
                return;
            }
        }
    }
}
