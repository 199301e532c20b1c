/*
 * Runs the held Runnable whether permission is granted or denied, reading it from the Ref at call
 * time so the latest assigned action runs.
 */
package app.calllog.ui

import permission.PermissionRequest
import kotlin.jvm.internal.Ref

class PermissionRunnableCallback(permissionAction: Ref.ObjectRef<Runnable>) :
    PermissionRequest.PermissionCallback {

    override fun onDenied() {
        permissionAction.element.run()
    }

    override fun onGranted() {
        permissionAction.element.run()
    }

    val permissionAction = permissionAction
}
