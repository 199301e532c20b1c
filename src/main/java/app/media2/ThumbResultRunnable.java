package app.media2;

import java.io.File;

/**
 * Kinds 0 and 1 report a thumbnail upload failure and then run the cleanup Runnable from
 * $clearCacheAndState. Other kinds report the path of the File it holds, with no error.
 */
public final class ThumbResultRunnable implements Runnable {
    public final int $kind;
    public final od.q_2 $clearCacheAndState;
    public final nd.p $cb;

    public ThumbResultRunnable(nd.p cb, od.q_2 clearCacheAndState, int kind) {
        this.$kind = kind;
        this.$cb = cb;
        this.$clearCacheAndState = clearCacheAndState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        nd.p cb;
        switch (this.$kind) {
            case 0:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload imgThumb failed or canceled"));
                ((Runnable) this.$clearCacheAndState.i).run();
                return;
            case 1:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload imgThumb failed or canceled"));
                ((Runnable) this.$clearCacheAndState.i).run();
                return;
            default:
                // here the reference holds the original file
                cb = this.$cb;
                cb.invoke(((File) this.$clearCacheAndState.i).getPath(), null);
                return;
        }
    }
}
