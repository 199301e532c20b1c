package app.media2

import android.content.Intent
import permission.PermissionRequest

/** Opens the image picker once the read permission is granted; a denial cancels the selection. */
class GalleryPermissionCallback(
    private val launcher: (Intent) -> Unit,
    private val helper: SelectPhotoHelper
) : PermissionRequest.PermissionCallback {

    override fun onDenied() {
        helper.callback?.onSelectCancelled()
    }

    override fun onGranted() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setType("image/*")
        launcher.invoke(intent)
    }
}
