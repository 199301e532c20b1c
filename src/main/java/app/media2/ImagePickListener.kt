package app.media2

import android.content.Intent
import permission.PermissionRequest

class ImagePickListener(
    private val launcher: ActivityLauncher,
    private val picker: SelectPhotoHelper
) : PermissionRequest.PermissionCallback {

    /**
     * Denial is reported as a cancelled selection, so the caller does not wait for a result.
     */
    override fun onDenied() {
        picker.callback?.onSelectCancelled()
    }

    override fun onGranted() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        launcher(intent)
    }
}
