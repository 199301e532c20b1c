/*
 * Reports a fixed failure to a two-argument callback when posted, with the message chosen by kind.
 * Kind 0 and any unknown kind send a null result with an upload error. Kind 1 puts its text in the
 * first argument and passes a null Throwable.
 */
package app.media2;

public final class FailureCallbackRunnable implements Runnable {
    public final int $kind;
    public final kotlin.jvm.functions.Function2 $cb;

    public FailureCallbackRunnable(kotlin.jvm.functions.Function2 cb, int kind) {
        this.$kind = kind;
        this.$cb = cb;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.functions.Function2 cb;
        switch (this.$kind) {
            case 0:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload html failed or canceled"));
                return;
            case 1:
                cb = this.$cb;
                cb.invoke("no Thumb for voice msg", null);
                return;
            default:
                cb = this.$cb;
                cb.invoke(null, new Throwable("upload html failed or canceled"));
                return;
        }
    }
}
