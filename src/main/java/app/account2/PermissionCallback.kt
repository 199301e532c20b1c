/*
 * Handles the outcome of a permission request. When the permission is granted, it sends an invite
 * through the contact bridge for the current account's device id. Its nested callback then
 * schedules a background contact task that uses a bundled resource URI. Denial does nothing.
 */
package app.account2

import android.net.Uri
import app.base.BaseApplication
import app.billing.StringUtils
import app.contact2.AsyncRunnableTask
import app.contact2.EasyContact
import app.contact2.QueryCallback
import com.tz.android.easycontact.module.ContactItem
import app.hub.AccountHolder
import app.hub.ContactBridge
import permission.PermissionRequest
import app.async.BackgroundTask

internal class PermissionCallback : PermissionRequest.PermissionCallback {
    override fun onGranted() {
        // The call is skipped when no bridge actions are set, and AccountHolder.current must be
        // non-null or this throws.
        ContactBridge.actions?.sendInvite(AccountHolder.current!!.deviceId,
            "EasyLine", "via:EasyLine",
            ResourceUriCallback())
    }

    override fun onDenied() {}

    private class ResourceUriCallback : QueryCallback {
        /**
         * Neither the error nor the result list is consulted, so the task is prepared whatever the
         * query returned.
         */
        override fun onResult(e1: Throwable?, list: List<ContactItem>?) {
            val builder = StringUtils.newBuilder("android.resource://")
            val uri = Uri.parse(builder.append(BaseApplication.instance!!.baseContext.packageName).append("/2131623936").toString())
            val helper = EasyContact.getInstance().pcOperateHelper
            val number = AccountHolder.current!!.deviceId
            val task = BackgroundTask(helper, number, uri, null, 6)
            if (EasyContact.getInstance().application != null) {
                AsyncRunnableTask(task).execute(null)
            }
        }
    }
}
