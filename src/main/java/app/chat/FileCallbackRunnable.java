/*
 * Reports one outcome to a two-argument callback whose arguments are a value and an error, with
 * the kind choosing which outcome. Kind 0 passes the holder's element as the value with no error,
 * and does nothing if the callback is null. Kinds 1 and 2 report a file-not-found Throwable and
 * then run the Runnable stored in the holder. Any other kind passes the path of the File stored in
 * the holder. The holder is a shared ObjectRef, so its element is read when run() executes, not
 * when the runnable is built.
 */
package app.chat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;

public final class FileCallbackRunnable implements Runnable {
    // 0: report the total, 1 and 2: report a missing image file, otherwise: report the temp file path
    public final int kind;
    public final Function2 callback;
    public final ObjectRef state;

    public FileCallbackRunnable(Function2 callback, ObjectRef state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Function2 callback = this.callback;
                ObjectRef total = state;
                Intrinsics.checkNotNullParameter(total, "$total");
                if (callback != null) {
                    callback.invoke(total.element, null);
                }

                return;
            }
            case 1: {
                Function2 callback = this.callback;
                ObjectRef clearCacheAndState = state;
                // checkNotNullParameter throws when the callback or the holder is null, so these
                // kinds need both to be set.
                Intrinsics.checkNotNullParameter(callback, "$cb");
                Intrinsics.checkNotNullParameter(clearCacheAndState, "$clearCacheAndState");
                // The callback hears of the failure before the cleanup Runnable runs. The element
                // must be a Runnable, or the cast throws.
                callback.invoke(null, new Throwable("can not find img file"));
                ((Runnable) clearCacheAndState.element).run();
                return;
            }
            case 2: {
                Function2 callback = this.callback;
                ObjectRef clearCacheAndState = state;
                Intrinsics.checkNotNullParameter(callback, "$cb");
                Intrinsics.checkNotNullParameter(clearCacheAndState, "$clearCacheAndState");
                callback.invoke(null, new Throwable("can not find img file"));
                ((Runnable) clearCacheAndState.element).run();
                return;
            }
            default: {
                Function2 callback = this.callback;
                ObjectRef tmpFile = state;
                Intrinsics.checkNotNullParameter(callback, "$cb");
                Intrinsics.checkNotNullParameter(tmpFile, "$tmpFile");
                // The element must hold a File by now; a null element throws when getPath is
                // called.
                callback.invoke(((File) tmpFile.element).getPath(), null);
                return;
            }
        }
    }
}
