/*
 * Looks up the aggregated contact for one contact id through PcContactHelper and hands the outcome
 * to a QueryCallback via the Handler stored as EasyContact's mainHandler. The result travels in a
 * Ref.ObjectRef holder to a ResultDeliverer of kind 1, which reads the holder when the posted
 * runnable runs.
 */
package app.contact2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class ContactIdQueryTask implements Runnable {
    public final PcContactHelper repository;
    public final QueryCallback callback;
    public final int contactId;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        ArrayList<Integer> contactIdList = new ArrayList<Integer>();

        contactIdList.add(contactId);
        Ref.ObjectRef qryResult = new Ref.ObjectRef();

        // An empty id list would get an empty QueryResult without a query; here the list always
        // holds the one id added above.
        if (contactIdList.isEmpty()) {
            qryResult.element = new QueryResult();
            ((QueryResult) qryResult.element).contacts = new ArrayList();
        } else {
            PcContactHelper pcContactHelper = repository;
            qryResult.element = pcContactHelper.queryAggregatedContacts(contactIdList);
        }

        // With no callback the query still runs, but nothing is posted.
        if (callback != null) {

            Runnable runnable = new ResultDeliverer(callback, qryResult, 1);

            Handler mainHandler = EasyContact.Companion.getInstance(null).mainHandler;
            // If EasyContact has no mainHandler the result is dropped and the callback is never
            // called; the boolean returned by post is not acted on.
            Boolean valueOf = mainHandler != null ? Boolean.valueOf(mainHandler.post(runnable)) : null;
            if (valueOf != null) valueOf.booleanValue();
        }
    }

    public ContactIdQueryTask(int contactId, PcContactHelper pcContactHelper, QueryCallback queryCallback) {
        this.contactId = contactId;
        this.repository = pcContactHelper;
        this.callback = queryCallback;
    }
}
