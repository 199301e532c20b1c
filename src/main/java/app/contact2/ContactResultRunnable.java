/*
 * Calls a QueryCallback with the error and contact list of an already computed QueryResult,
 * packaged as a Runnable for posting. All three kind branches do the same work, so kind does not
 * change the outcome. The result must be non-null, or the parameter check fails before the
 * callback runs.
 */
package app.contact2;

import kotlin.jvm.internal.Intrinsics;

import com.tz.android.easycontact.module.ContactItem;

import java.util.List;

public final class ContactResultRunnable implements Runnable {
    public final QueryCallback callback;
    public final QueryResult result;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryCallback callback = this.callback;
                QueryResult result = this.result;
                Intrinsics.checkNotNullParameter(result, "$it");
                List<ContactItem> list = result.contacts;
                callback.onResult(result.error, list);
                return;
            case 1:
                QueryCallback callback2 = this.callback;
                QueryResult result2 = this.result;
                Intrinsics.checkNotNullParameter(result2, "$it");
                List<ContactItem> list2 = result2.contacts;
                callback2.onResult(result2.error, list2);
                return;
            default:
                QueryCallback callback3 = this.callback;
                QueryResult result3 = this.result;
                Intrinsics.checkNotNullParameter(result3, "$it");
                List<ContactItem> list3 = result3.contacts;
                callback3.onResult(result3.error, list3);
                return;
        }
    }

    /**
     * The callback is not checked anywhere, so a null callback makes run throw
     * NullPointerException.
     */
    public ContactResultRunnable(QueryCallback callback, QueryResult queryResult, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.result = queryResult;
    }

    public final int kind;
}
