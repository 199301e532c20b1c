/*
 * Handles the result of a camera permission request. On denial it reports a cancelled selection to
 * the helper's callback. On grant it prepares an output file and starts an image-capture intent
 * through the launcher passed in.
 */
package app.media2

import permission.PermissionRequest
import android.app.Activity
import android.content.Intent
import app.chat.ui2.BaseChatActivity
import app.media2.FileUriHelper
import me.syvovik.app.im.log.TZLog

class CameraCaptureHandler(
    private val helper: SelectPhotoHelper,
    activity: BaseChatActivity,
    launcher: (Intent) -> Unit,
) : PermissionRequest.PermissionCallback {
    private val activity: Activity = activity
    private val launcher: (Intent) -> Unit = launcher

    override fun onDenied() {
        this.helper.callback?.onSelectCancelled()
    }

    override fun onGranted() {
        val capturedFile = this.helper.createImageFile(activity, "media/capture")
        // The path and content URI are stored on the helper before launching, because the camera
        // writes the photo to that URI instead of returning it.
        this.helper.photoPath = capturedFile.absolutePath
        this.helper.photoUri = FileUriHelper.getUriForFile(activity, capturedFile)
        TZLog.i("SelectPhotoHelper", "photoUri = " + this.helper.photoUri)
        val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        captureIntent.putExtra("output", this.helper.photoUri)
        captureIntent.putExtra("android.intent.extra.sizeLimit", 1024)
        this.launcher.invoke(captureIntent)
    }
}
