/*
 * Delivers an image failure to cb and then runs a cleanup action. Both are chosen at construction,
 * and they run once per post.
 */
package app.media2;

public final class ImgFailureRunnable implements Runnable {
    public final int $kind;
    /**
     * The element must be a Runnable when run executes. Otherwise the cast throws after cb has
     * already been called.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $clearCacheAndState;
    public final kotlin.jvm.functions.Function2 $cb;

    public ImgFailureRunnable(kotlin.jvm.functions.Function2 cb, kotlin.jvm.internal.Ref.ObjectRef clearCacheAndState, int kind) {
        this.$kind = kind;
        this.$cb = cb;
        this.$clearCacheAndState = clearCacheAndState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.functions.Function2 cb;
        // Kind 1 reports an upload failure. Kinds 0 and 2 and any other kind report a missing
        // file. In every branch cb sees the error before cleanup runs.
        switch (this.$kind) {
            case 0:
                cb = this.$cb;
                cb.invoke(null, new Throwable("can not find img file"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            case 1:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload img failed or canceled"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            case 2:
                cb = this.$cb;
                cb.invoke(null, new Throwable("can not find img file"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
            default:
                cb = this.$cb;
                cb.invoke(null, new Throwable("can not find img file"));
                ((Runnable) this.$clearCacheAndState.element).run();
                return;
        }
    }
}
