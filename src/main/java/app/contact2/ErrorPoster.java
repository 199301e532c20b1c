/*
 * Delivers a failure to a QueryCallback from a Runnable by calling onResult with the error and a
 * null contact list. Both kind branches behave the same. The error must be non-null, or the
 * parameter check fails before the callback runs.
 */
package app.contact2;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorPoster implements Runnable {

    public final Throwable error;
    public final QueryCallback callback;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryCallback callback = this.callback;
                Throwable error = this.error;
                Intrinsics.checkNotNullParameter(error, "$e");
                callback.onResult(error, null);
                return;
            default:
                QueryCallback callback2 = this.callback;
                Throwable error2 = this.error;
                Intrinsics.checkNotNullParameter(error2, "$e");
                callback2.onResult(error2, null);
                return;
        }
    }

    public ErrorPoster(QueryCallback queryCallback, Throwable th, int kind) {
        this.kind = kind;
        this.callback = queryCallback;
        this.error = th;
    }
}
