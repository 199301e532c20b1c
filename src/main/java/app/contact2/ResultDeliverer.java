/*
 * Passes the error and contacts of a QueryResult kept in a shared Ref.ObjectRef to a QueryCallback
 * when run, so the holder can be filled before the runnable is posted. The kind only decides how
 * an unset element is handled, and ContactIdQueryTask uses kind 1.
 */
package app.contact2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.tz.android.easycontact.module.ContactItem;

import java.util.List;

/**
 * Delivers the QueryResult held in qryResult.element to the callback.
 */
public final class ResultDeliverer implements Runnable {

    public final QueryCallback  callback;
    public final Ref.ObjectRef qryResult;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            QueryCallback callback = this.callback;
            Ref.ObjectRef objectRef = this.qryResult;
            Intrinsics.checkNotNullParameter(objectRef, "$qryResult");
            // Kind 0 assumes the element is set; a null element throws NullPointerException when
            // result.error is read.
            QueryResult result = (QueryResult) objectRef.element;
            Throwable error = result.error;
            List<ContactItem> contacts = result.contacts;
            callback.onResult(error, contacts);
            return;
            default:
                QueryCallback callback2 = this.callback;
                Ref.ObjectRef objectRef2 = this.qryResult;
                Intrinsics.checkNotNullParameter(objectRef2, "$tmp");
                // Every other kind accepts an unset element and then calls back with both
                // arguments null.
                QueryResult it = (QueryResult) objectRef2.element;
                Throwable th = it != null ? it.error : null;
                List<ContactItem> contacts2 = it != null ? it.contacts : null;
                callback2.onResult(th, contacts2);
                return;
        }
    }

    /**
     * The holder is kept by reference, so an element set before run is the one delivered.
     */
    public ResultDeliverer(QueryCallback qryCallback, Ref.ObjectRef qryResult, int kind) {
        this.kind = kind;
        this.callback = qryCallback;
        this.qryResult = qryResult;
    }
}
