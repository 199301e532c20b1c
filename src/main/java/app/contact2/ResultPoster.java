/*
 * Hands the error and contacts of a QueryResult kept in a Ref.ObjectRef holder to a QueryCallback
 * when the runnable runs. Kinds 0 and 1 behave the same and require the holder's element to be
 * set. Any other kind turns a missing element into a call with both arguments null.
 * ContactSaveTask posts kind 0 after querying the saved contact again.
 */
package app.contact2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Delivers the QueryResult held in resultHolder.element to the callback.
 */
public final class ResultPoster implements Runnable {
    public final Ref.ObjectRef resultHolder;
    public final QueryCallback callback;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryCallback callback = this.callback;
                Ref.ObjectRef resultHolder = this.resultHolder;
                Intrinsics.checkNotNullParameter(resultHolder, "$result");
                // A null element throws NullPointerException at result.error here, before the
                // callback runs.
                QueryResult result = (QueryResult) resultHolder.element;
                callback.onResult(result.error, result.contacts);
                return;
            case 1:
                QueryCallback callback2 = this.callback;
                Ref.ObjectRef resultHolder2 = this.resultHolder;
                Intrinsics.checkNotNullParameter(resultHolder2, "$qryResult");
                QueryResult result2 = (QueryResult) resultHolder2.element;
                callback2.onResult(result2.error, result2.contacts);
                return;
            default:
                QueryCallback callback3 = this.callback;
                Ref.ObjectRef resultHolder3 = this.resultHolder;
                Intrinsics.checkNotNullParameter(resultHolder3, "$tmp");
                QueryResult result3 = (QueryResult) resultHolder3.element;
                // Example: an element left null yields onResult(null, null) rather than an
                // exception.
                callback3.onResult(result3 != null ? result3.error : null, result3 != null ? result3.contacts : null);
                return;
        }
    }

    public ResultPoster(QueryCallback callback, Ref.ObjectRef resultHolder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.resultHolder = resultHolder;
    }
}
