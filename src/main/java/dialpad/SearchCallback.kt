package dialpad

import app.hub.ResultCallback
import com.tz.android.easycontact.module.ContactItem

/**
 * Hands the contacts matching the typed digits to the dialer; a failed or empty lookup closes the
 * match list.
 */
class SearchCallback(private val presenter: DialerPresenter, private val input: String) : ResultCallback<List<ContactItem>> {
    override fun onResult(result: List<ContactItem>?, error: Throwable?) {
        if (result.isNullOrEmpty()) {
            presenter.callback.onCancelled()
        } else {
            presenter.callback.onContactsFound(input, result)
        }
    }
}
