package app.contact2;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the aggregated contact for one contact id and posts the result to the callback on the main
 * thread.
 */
public final class ContactIdQueryTask implements Runnable {
    public final PcContactHelper repository;
    public final QueryCallback callback;
    public final int contactId;

    @Override
    public final void run() {
        od.g.e(repository, "this$0");
        List<Integer> contactIdList = new ArrayList<Integer>();

        contactIdList.add(contactId);
        od.q_2 qryResult = new od.q_2();

        if (contactIdList.isEmpty()) {
            qryResult.i = new QueryResult(0);
            ((QueryResult) qryResult.i).contacts = new ArrayList();
        } else {
            PcContactHelper pcContactHelper = repository;
            qryResult.i = pcContactHelper.queryAggregatedContacts(contactIdList);
        }

        // Without a callback the query still runs, but its result is dropped.
        if (callback != null) {

            // Kind 1 is used so a null result still reaches the callback as null error and null
            // contacts.
            Runnable runnable = new ResultDeliverer(callback, qryResult, 1);

            Handler mainHandler = EasyContact.Companion.getInstance(null, 31).mainHandler;
            Boolean valueOf = mainHandler != null ? Boolean.valueOf(mainHandler.post(runnable)) : null;
            valueOf.booleanValue();
        }
    }

    public ContactIdQueryTask(int i, PcContactHelper pcContactHelper, QueryCallback queryCallback) {
        this.contactId = i;
        this.repository = pcContactHelper;
        this.callback = queryCallback;
    }
}
