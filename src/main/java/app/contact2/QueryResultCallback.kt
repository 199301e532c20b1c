/*
 * Delivers a QueryResult's error and contacts to a ContactListCallback. With isSync set, it calls
 * the callback on the current thread; otherwise it posts an ActionRunnable to EasyContact's main
 * handler. A null callback drops the result.
 */
package app.contact2

import app.async.tasks.ActionRunnable
import app.contact3.ContactActions.ContactListCallback

class QueryResultCallback(
    private val callback: ContactListCallback?,
    private val isSync: Boolean,
) : (QueryResult) -> Unit {

    override fun invoke(qryResult: QueryResult) {
        if (callback != null) {
            if (isSync) {
                callback.onResult(qryResult.error, qryResult.contacts)
            } else {
                val runnable2 = ActionRunnable(callback, qryResult, 18)
                val mainHandler = EasyContact.getInstance().mainHandler
                mainHandler?.post(runnable2)!!
            }
        }
    }

}
