/*
 * Wraps a RecordContactsUpdater as a ResultCallback. Each contact result is re-posted to
 * CallService.mainHandler before the updater sees it.
 */
package app.call

import app.hub.ResultCallback
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.libcall.record.RecordContactsUpdater

class ContactsCallbackAdapter(
    callback: RecordContactsUpdater,
) : ResultCallback<List<ContactItem>> {
    /**
     * If the updater is not a two-argument function, this cast throws ClassCastException when the
     * adapter is built.
     */
    @Suppress("UNCHECKED_CAST")
    val callback: (List<ContactItem>?, Throwable?) -> Unit =
        callback as (List<ContactItem>?, Throwable?) -> Unit

    override fun onResult(result: List<ContactItem>?, e: Throwable?) {
        CallService.mainHandler.post { callback(result, e) }
    }
}
