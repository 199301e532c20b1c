/*
 * Starts the upload of one image file on the shared async task helper and wires its progress and
 * result to the owning helper object. Both branches build the same kind of UploadTask from the
 * application context and a file Uri, with purgeAfter false and a new tag reference fixed to
 * UploadHelper.uploadFile. They differ only in the owner type and in which progress and result
 * callbacks are built. cb, tag and clearCacheAndState reach only the result callback.
 */
package app.media2;

import android.net.Uri;

import java.io.File;

import me.syvovik.app.im.util.TZAsyncTaskHelper;

import app.base.BaseApplication;

/**
 * Posts an upload of $imgFile. Kind 1 requires this$0 to be an AudioMessageHelper; every other kind
 * requires a PstnVideoMsgHelper. A mismatched owner throws ClassCastException before anything is
 * posted.
 */
public final class ImgUploadRunnable implements Runnable {
    public final int $kind;
    /**
     * Passed unchanged to the result callback and not read here.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $clearCacheAndState;
    public final kotlin.jvm.functions.Function2 $cb;
    public final File $imgFile;
    /**
     * The log tag reference for the result callback. The upload itself gets a separate reference.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $tag;
    /**
     * Declared as Object so one class can serve both owner types. The cast in run picks the type
     * by kind.
     */
    public final Object this$0;

    public ImgUploadRunnable(File imgFile, Object owner, kotlin.jvm.internal.Ref.ObjectRef tag, kotlin.jvm.functions.Function2 cb, kotlin.jvm.internal.Ref.ObjectRef clearCacheAndState, int kind) {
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
            case 1: {
                File imgFile = this.$imgFile;
                AudioMessageHelper audioMessageHelper = (AudioMessageHelper) this.this$0;
                kotlin.jvm.internal.Ref.ObjectRef tag = this.$tag;
                kotlin.jvm.functions.Function2 cb = this.$cb;
                kotlin.jvm.internal.Ref.ObjectRef clearCacheAndState = this.$clearCacheAndState;
                BaseApplication baseApplication = BaseApplication.instance;
                // A missing application instance throws NullPointerException before any upload is
                // posted.
                if (baseApplication == null) {
                    throw new NullPointerException();
                }
                Uri imgUri = Uri.fromFile(imgFile);
                UploadProgressUpdater uploadProgressUpdater = new UploadProgressUpdater(audioMessageHelper);
                // The result callback receives the owner together with cb, tag and
                // clearCacheAndState.
                OriginUploadCallback originUploadCallback = new OriginUploadCallback(audioMessageHelper, cb, tag, clearCacheAndState);
                kotlin.jvm.internal.Ref.ObjectRef uploadTag = new kotlin.jvm.internal.Ref.ObjectRef<>();
                uploadTag.element = "UploadHelper.uploadFile";
                TZAsyncTaskHelper.Companion.get().post(new UploadTask(baseApplication, imgUri, originUploadCallback, uploadTag, false, uploadProgressUpdater));
                return;
            }
            default: {
                File imgFile = this.$imgFile;
                // Kind 0 and every kind other than 1 land here and need a PstnVideoMsgHelper
                // owner.
                PstnVideoMsgHelper pstnMediaMsgHelper = (PstnVideoMsgHelper) this.this$0;
                kotlin.jvm.internal.Ref.ObjectRef tag = this.$tag;
                kotlin.jvm.functions.Function2 cb = this.$cb;
                kotlin.jvm.internal.Ref.ObjectRef clearCacheAndState = this.$clearCacheAndState;
                BaseApplication baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    throw new NullPointerException();
                }
                Uri imgUri = Uri.fromFile(imgFile);
                OriginProgressCallback originProgressCallback = new OriginProgressCallback(pstnMediaMsgHelper);
                ImgOriginUploadHandler imgOriginUploadHandler = new ImgOriginUploadHandler(pstnMediaMsgHelper, cb, tag, clearCacheAndState);
                kotlin.jvm.internal.Ref.ObjectRef uploadTag = new kotlin.jvm.internal.Ref.ObjectRef<>();
                uploadTag.element = "UploadHelper.uploadFile";
                // Posting returns at once. The file is read and uploaded later by the posted
                // UploadTask.
                TZAsyncTaskHelper.Companion.get().post(new UploadTask(baseApplication, imgUri, imgOriginUploadHandler, uploadTag, false, originProgressCallback));
                return;
            }
        }
    }
}
