package app.contact3

import app.base.BaseActivity
import app.contact2.EasyContact
import app.hub.ResultCallback
import com.tz.android.businessline.core.ELBaseAct

class ContactPickCallback(val fragment: ContactFragment) : ResultCallback<MutableList<Contact>> {
    override fun onResult(obj: MutableList<Contact>?, error: Throwable?) {
        // A null pick stops here, with no dialog and no query.
        obj ?: return
        if (fragment.context is ELBaseAct) {
            // Dialog shown before the query; ContactViewRefresher dismisses it once contacts
            // reload.
            BaseActivity.showDialogWithDefaults(fragment.context as ELBaseAct)
        }
        EasyContact.getInstance().ecOperateHelper.queryContactsAsync(obj,
                RefreshCallbackRunner(fragment)
        )
    }

}
