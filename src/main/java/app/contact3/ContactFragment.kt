/*
 * Drives the contact list screen. Each resume registers a query callback with EasyContact's
 * operate helper, which fills the ContactView or switches it to the empty state, hiding the
 * progress indicator in both cases. View fields are getters that call findViewById on each access,
 * so they return null before the view exists or after it is destroyed. Buttons dispatch through
 * click-listener objects built with numeric codes. A successful result for request 4403 restarts
 * the progress and posts a LocationDeliveryTask.
 */
package app.contact3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2
import app.async.tasks.LocationDeliveryTask
import androidx.fragment.app.Fragment
import app.chat.ui.CommonUtils
import app.contact2.EasyContact
import app.contact2.QueryCallback
import app.dialog.BottomSheetDialog
import app.dialog.SheetItem
import app.hub.ContactBridge
import app.toast.Toaster
import com.tz.android.businessline.contact.ContactView
import com.tz.android.easycontact.module.ContactItem
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper

class ContactFragment : Fragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val addContactButton: View?
        get() = view?.findViewById<View?>(R.id.btn_add_contact)
    private val title: View?
        get() = view?.findViewById<View?>(R.id.title_contact)
    val contactView: ContactView?
        get() = view?.findViewById<ContactView?>(R.id.contact_view)
    private val pendingItems = mutableMapOf<Any, Any>()

    /**
     * Builds a two-entry sheet, new contact then import, and sends the selection to
     * DialogChoiceListener; context!! throws if the fragment is not attached. The trailing Unit
     * makes the lambda a () -> Unit.
     */
    val showAddDialog = {
        val items = intArrayOf(R.string.add_contact_new, R.string.add_contact_import).map { SheetItem(it) }
        val listener = DialogChoiceListener(this)
        BottomSheetDialog(context!!).run {
            this.items = items
            this.title = null
            this.cancelText = null
            this.showCancel = true
            this.centerText = true
            this.dismissOnSelect = true
            this.cancelClickListener = null
            this.itemListener = listener
            show()
        }
        Unit
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingItems.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_contact, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactView?.apply {
            dst = ContactBridge.ContactSource.Inner
            selectable = false
            setProgressVisible(true) // shown until the query result arrives
        }

        addContactButton?.setOnClickListener(ClickActionListener(this, 14))
        contactView?.contact_search_no_result_add_now_btn
                ?.setOnClickListener(ClickDispatcher2(this, 12))
    }

    override fun onResume() {
        super.onResume()
        // A fresh callback object is registered on every resume, so the list is re-queried each
        // time the fragment returns to the foreground.
        EasyContact.getInstance().ecOperateHelper
                .addListener(object : QueryCallback {
                    override fun onResult(error: Throwable?, list: List<ContactItem>?) {
                        // A null list and an empty list both lead to the empty state. The error is
                        // toasted only on this path, so an error that comes with a non-empty list
                        // is not shown.
                        if (null == list || list.isEmpty()) {
                            showNoContacts()
                            error?.run { Toaster.showText(message) }
                            val clickForwarded = ClickForwarder(this@ContactFragment)
                            contactView?.run { first_no_contacts_status_add_now_btn?.setOnClickListener(clickForwarded) }
                        } else {
                            show(list)
                        }
                        // Runs on both paths, ending the progress that onViewCreated turned on.
                        hideLoading()
                    }
                }, false)
    }

    private fun show(items2: List<ContactItem>) {
        contactView?.showContacts(items2)
    }

    private fun showNoContacts() {
        contactView?.run {
            // The !! operators throw if the ContactView has not bound these child views.
            first_no_contacts_status!!.visibility = View.VISIBLE
            result_area!!.visibility = View.GONE
        }
    }

    private fun hideLoading() {
        contactView?.setProgressVisible(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                4403 -> {
                    // A null intent shows a toast and returns before the progress is turned back
                    // on.
                    if (data == null) {
                        Toaster.showResource(R.string.no_contact_data)
                        return
                    }
                contactView?.setProgressVisible(true)
                    TZAsyncTaskHelper.get().post(LocationDeliveryTask(data, this, 3))
                }
            }
        }
    }
}
