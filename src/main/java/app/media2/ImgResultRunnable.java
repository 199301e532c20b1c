/*
 * Finishes an image step on the posting handler. It either reports a failure and runs cleanup, or
 * passes a file path to cb as a success.
 */
package app.media2;

import java.io.File;

public final class ImgResultRunnable implements Runnable {
    public final int $kind;
    /**
     * Holds a cleanup Runnable for kinds 0 to 3 and a File for kind 4 and above. A mismatched
     * element makes the cast throw.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $clearCacheAndState;
    public final kotlin.jvm.functions.Function2 $cb;

    public ImgResultRunnable(kotlin.jvm.functions.Function2 cb, kotlin.jvm.internal.Ref.ObjectRef clearCacheAndState, int kind) {
        this.$kind = kind;
        this.$cb = cb;
        this.$clearCacheAndState = clearCacheAndState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.functions.Function2 cb;
        // Kinds 0, 2 and 3 report an upload failure and kind 1 reports a missing file, each
        // followed by cleanup. Kind 4 and higher invoke cb with the path and a null error, and run
        // no cleanup. ImageCompressTask2 uses kind 5 to return the unresized original.
        switch (this.$kind) {
            case 0:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload img failed or canceled"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            case 1:
                cb = this.$cb;
                cb.invoke(null, new Throwable("can not find img file"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            case 2:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload img failed or canceled"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            case 3:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload img failed or canceled"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            case 4:
                // here the reference holds the output file
                cb = this.$cb;
                cb.invoke(((File) this.$clearCacheAndState.element).getPath(), null);
                return;
            default:
                // here the reference holds the original file
                cb = this.$cb;
                cb.invoke(((File) this.$clearCacheAndState.element).getPath(), null);
                return;
        }
    }
}
