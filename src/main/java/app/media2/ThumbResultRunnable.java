/*
 * Reports a thumbnail upload outcome to cb, selected by kind.
 */
package app.media2;

import java.io.File;

public final class ThumbResultRunnable implements Runnable {
    public final int $kind;
    /**
     * The element is a cleanup Runnable for kinds 0 and 1 and a File for any other kind.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $clearCacheAndState;
    public final kotlin.jvm.functions.Function2 $cb;

    public ThumbResultRunnable(kotlin.jvm.functions.Function2 cb, kotlin.jvm.internal.Ref.ObjectRef clearCacheAndState, int kind) {
        this.$kind = kind;
        this.$cb = cb;
        this.$clearCacheAndState = clearCacheAndState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.functions.Function2 cb;
        // Kinds 0 and 1 report an upload failure and then run cleanup. Other kinds pass the file's
        // path with a null error. ImageCompressTask2 posts kind 2 when the image already fits its
        // size limit.
        switch (this.$kind) {
            case 0:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload imgThumb failed or canceled"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            case 1:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload imgThumb failed or canceled"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            default:
                // here the reference holds the original file
                cb = this.$cb;
                cb.invoke(((File) this.$clearCacheAndState.element).getPath(), null);
                return;
        }
    }
}
