/*
 * Implements the ContactBridge contact actions on top of the EasyContact helpers. Screen-opening
 * calls set static pending fields on the target activity class around the launch call. Query calls
 * send results through small QueryCallback wrappers that reorder or reshape them for the caller.
 * Background work starts on AsyncRunnableTask only when EasyContact has a configHolder; otherwise
 * the request is skipped and never calls back. The companion installs a listener once that
 * normalizes every DataItem.Phone number it receives.
 */
package app.contact3

import android.content.Context
import android.content.Intent
import account.signin.tasks.ViewActionTask
import app.billing.CursorMapper
import app.billing.DispatchRunnable2
import app.calllog.ui.ContactSaveHandler
import app.chat.ui.CommonUtils
import app.contact2.AsyncRunnableTask
import app.contact2.ContactIdsQuery
import app.contact2.ContactItemListener
import app.contact2.EasyContact
import app.contact2.NameInsertCallback
import app.contact2.NameUpdateCallback
import app.contact2.QueryCallback
import app.contact2.QueryResult
import app.contact2.QueryResultCallback
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.util4.AppUtils
import com.tz.android.businessline.chat.OfficialMessageActivity
import com.tz.android.businessline.contact.ContactDetailActivity
import com.tz.android.businessline.contact.ContactEditActivity
import com.tz.android.businessline.contact.ContactListActivity
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.RawContactItem

class ContactActions : ContactBridge.ContactActions {
    /**
     * Opens the contact edit screen and passes the number through the static pendingName field,
     * not through the Intent.
     */
    override fun openChat(ctx: Context, number: String) {
        ContactEditActivity.pendingItem
        CursorMapper.launchActivity(ctx, ContactEditActivity::class.java)
        ContactEditActivity.pendingName = number
    }

    /**
     * Sets up the list screen for the Phone source with no result listener, auto-add on and
     * multiple choice, then starts it with a plain Intent.
     */
    override fun openOfficial(activity: OfficialMessageActivity) {
        ContactListActivity.pendingDst
        ContactListActivity.pendingDst = ContactBridge.ContactSource.Phone
        ContactListActivity.pendingListener = null
        ContactListActivity.pendingAutoAdd = true
        ContactListActivity.pendingSingleChoice = false
        activity.startActivity(Intent(activity, ContactListActivity::class.java))
    }

    /**
     * A non-empty s runs DispatchRunnable2 in the background, while an empty s posts a
     * ViewActionTask to the main handler; both report through the same NameInsertCallback.
     */
    override fun requestContact(s: String, name: String, cacheable: ContactSaveHandler) {
        val helper = EasyContact.getInstance().ecOperateHelper
        val callback = NameInsertCallback(name, s, cacheable)
        if (s.isNotEmpty()) {
            val callable = DispatchRunnable2(helper, s, callback, 5)
            // Without a configHolder the task is never started, so the callback is never invoked.
            if (EasyContact.getInstance().configHolder != null) {
                val task = AsyncRunnableTask(callable)
                task.execute(null as Void?)
            }
        } else {
            val callable = ViewActionTask(callback, 0xf)
            val handler = EasyContact.getInstance().mainHandler
            handler?.post(callable)
        }
    }

    /**
     * Writes the source and listener into ContactListActivity's static pending fields before the
     * launch call.
     */
    override fun pickContact(
        ctx: Context,
        source: ContactBridge.ContactSource,
        callback: ResultCallback<List<ContactItem>>,
        autoAdd: Boolean
    ) {
        ContactListActivity.pendingDst
        ContactListActivity.pendingDst = source
        ContactListActivity.pendingListener = callback
        ContactListActivity.pendingAutoAdd = false
        ContactListActivity.pendingSingleChoice = autoAdd
        CursorMapper.launchActivity(ctx, ContactListActivity::class.java)
    }

    /**
     * Looks the number up through pcOperateHelper; the adapter turns any single contact it is
     * given into a one-element list for callback.
     */
    override fun sendInvite(number: String, name: String, subject: String, callback: QueryCallback?) {
        val adapter = ContactCallbackAdapter(callback)
        EasyContact.getInstance().pcOperateHelper
            .queryByNumber(number, NameUpdateCallback(name, number, subject, adapter))
    }

    /**
     * Inner loads the app's own contacts, Phone the device address book; the list reaches the
     * callback on the main thread. For Inner, refresh reuses a cached result when there is one.
     */
    override fun loadContacts(ctx: Context, source: ContactBridge.ContactSource, callback: ResultCallback<List<ContactItem>>, refresh: Boolean) {
        when (source) {
            ContactBridge.ContactSource.Inner ->
                EasyContact.getInstance().ecOperateHelper.addListener(ContactListCallback(callback), refresh)
            ContactBridge.ContactSource.Phone ->
                EasyContact.getInstance().pcOperateHelper.queryContactsAsync(ContactListCallback(callback))
        }
    }

    /**
     * Name search runs on ecOperateHelper, the same helper loadContacts uses for Inner.
     */
    override fun lookupContact(txt: String, cb: ResultCallback<List<ContactItem>>) {
        val helper = EasyContact.getInstance().ecOperateHelper
        helper.queryByName(txt, SearchCallback(cb))
    }

    override fun loadContactsByNumbers(
        numbers: List<String>,
        callback: ResultCallback<List<ContactItem>>,
        async: Boolean
    ) {
        val helper = EasyContact.getInstance().ecOperateHelper
        val queryCallback = ContactListCallback(callback)
        val resultCallback = QueryResultCallback(queryCallback, async)
        // An empty list never queries: the callback gets a QueryResult whose error message is
        // "number is Empty".
        if (numbers.isNotEmpty()) {
            val queryCallable = ContactIdsQuery(numbers, helper)
            if (async) {
                resultCallback.invoke(queryCallable.invoke())
            } else {
                // As in requestContact, a missing configHolder skips the query and the callback is
                // never invoked.
                if (EasyContact.getInstance().configHolder != null) {
                    // runs the query in the background and hands its result to the callback
                    val task = AsyncRunnableTask { resultCallback.invoke(queryCallable.invoke()) }
                    task.execute(null as Void?)
                }
            }
        } else {
            val result = QueryResult()
            result.error = Throwable("number is Empty")
            resultCallback.invoke(result)
        }
    }

    /**
     * Queries only this contact; SingleContactCallback keeps just the first item of the result.
     */
    override fun selectContact(contact: ContactItem) {
        EasyContact.getInstance().ecOperateHelper.queryContactsAsync(
            listOf(contact),
            SingleContactCallback()
        )
    }

    /**
     * Hands the contact to the detail screen through the static pendingContact field, which is
     * assigned after the launch call.
     */
    override fun callContact(ctx: Context, ci: ContactItem) {
        ContactDetailActivity.pendingContact
        CursorMapper.launchActivity(ctx, ContactDetailActivity::class.java)
        ContactDetailActivity.pendingContact = ci
    }

    /**
     * Converts QueryCallback's (error, list) order to ResultCallback's (list, error); a null
     * callback drops the result.
     */
    class ContactListCallback(private val callback: ResultCallback<List<ContactItem>>?) : QueryCallback {
        override fun onResult(e: Throwable?, list: List<ContactItem>?) {
            callback?.onResult(list, e)
        }
    }

    class SearchCallback(private val callback: ResultCallback<List<ContactItem>>?) : QueryCallback {
        override fun onResult(e: Throwable?, list: List<ContactItem>?) {
            callback?.onResult(list, e)
        }
    }

    companion object {
        val instance: ContactActions = ContactActions()
        /**
         * Runs once when the companion is initialized and replaces any contactItemListener already
         * set on EasyContact.
         */
        init {
            EasyContact.getInstance().contactItemListener = object : ContactItemListener {
                override fun onContactItem(item: ContactItem) {}
                override fun onDataItem(item: DataItem) {
                    val normalized = item.structuredData
                    // Only phone data items are changed; contact and raw contact items pass
                    // through untouched.
                    if (normalized is DataItem.Phone) {
                        try {
                            // The number is rewritten in place; if normalizeUsNumber throws, the
                            // original number stays.
                            normalized.number = AppUtils.normalizeUsNumber(normalized.number.toString())
                        } catch (ignored: Exception) {
                        }
                    }
                }
                override fun onRawContactItem(item: RawContactItem) {}
            }
        }
    }
}
