package app.contact3

import app.contact2.EasyContact
import app.contact2.QueryCallback

class RefreshCallbackRunner(val fragment: ContactFragment) : QueryCallback {
    override fun onResult(error: Throwable?, items: MutableList<Contact>?) {
        // Ignores error and items and only registers a ContactViewRefresher for this fragment.
        EasyContact.getInstance().ecOperateHelper.addListener(
                ContactViewRefresher(fragment),
                false
        )
    }
}
