/*
 * When invoked, asks the home activity for both read and write contacts permissions, handing the
 * result to a new PermissionCallback.
 */
package app.account2

import android.Manifest
import com.tz.android.businessline.HomeActivity
import permission.PermissionRequest

class ContactPermissionAction(@JvmField val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        val request = PermissionRequest(activity)
        request.addPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        request.request(PermissionCallback())
    }
}
