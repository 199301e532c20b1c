package app.contact2;

import com.tz.android.easycontact.module.ContactItem;

import java.util.List;

/**
 * Delivers a QueryResult held in field i of qryResult to the callback.
 */
public final class ResultDeliverer implements Runnable {

    public final QueryCallback  callback;
    public final od.q_2 qryResult;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            // Kind 0 needs a result in the holder. An empty holder throws when error is read.
            QueryCallback callback = this.callback;
            od.q_2 objectRef = this.qryResult;
            od.g.e(objectRef, "$qryResult");
            QueryResult result = (QueryResult) objectRef.i;
            Throwable error = result.error;
            List<ContactItem> contacts = result.contacts;
            callback.onResult(error, contacts);
            return;
            // Every other kind accepts an empty holder and passes null for both the error and the
            // contacts.
            default:
                QueryCallback callback2 = this.callback;
                od.q_2 objectRef2 = this.qryResult;
                od.g.e(objectRef2, "$tmp");
                QueryResult it = (QueryResult) objectRef2.i;
                Throwable th = it != null ? it.error : null;
                List<ContactItem> contacts2 = it != null ? it.contacts : null;
                callback2.onResult(th, contacts2);
                return;
        }
    }

    public ResultDeliverer(QueryCallback qryCallback, od.q_2 qryResult, int k) {
        this.kind = k;
        this.callback = qryCallback;
        this.qryResult = qryResult;
    }
}
