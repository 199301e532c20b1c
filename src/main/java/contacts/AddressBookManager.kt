package contacts

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.contact2.EasyContact
import app.contact2.QueryCallback
import com.tz.android.easycontact.module.ContactItem

/**
 * Reads the phone's address book ahead of time, so later contact lookups are served from the
 * cached result.
 */
object AddressBookManager {

    /**
     * Starts the shared background query of the phone contacts; nothing is read without the
     * contacts permission.
     */
    fun fetchContacts() {
        val easyContact = EasyContact.getInstance()
        if (ContextCompat.checkSelfPermission(easyContact.application, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }
        easyContact.pcOperateHelper.queryContactsAsync(object : QueryCallback {
            override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
                // Only the cache is wanted here.
            }
        })
    }
}
