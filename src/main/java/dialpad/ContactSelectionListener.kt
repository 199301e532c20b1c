package dialpad

import app.contactsearch.ContactEntry
import app.contactsearch.ItemsCallback

/**
 * Puts the number of the contact picked in the chooser into the dialer.
 */
class ContactSelectionListener(private val presenter: DialerPresenter) : ItemsCallback {
    override fun onItemsLoaded(items: List<ContactEntry>) {
        val number = items.firstOrNull()?.phoneNumber ?: return
        presenter.callback.onNumberChanged(number)
    }
}
