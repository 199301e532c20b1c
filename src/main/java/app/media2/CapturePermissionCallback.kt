/*
 * Handles the permission result the same way as CameraCaptureHandler, with two differences: it
 * builds its own CaptureLauncher, so capture results return with request code 32768, and it adds
 * no size-limit extra.
 */
package app.media2

import permission.PermissionRequest
import android.app.Activity
import android.content.Intent
import app.media2.FileUriHelper
import me.syvovik.app.im.log.TZLog
import com.tz.android.businessline.chat.ChatActivity

class CapturePermissionCallback(
    private val helper: SelectPhotoHelper,
    activity: ChatActivity,
) :
    PermissionRequest.PermissionCallback {
    private val activity: Activity = activity
    private val launcher: (Intent) -> Unit = CaptureLauncher(activity)

    override fun onDenied() {
        // A denied permission only notifies the helper's callback, if one is set.
        this.helper.callback?.onSelectCancelled()
    }

    override fun onGranted() {
        val capturedFile = this.helper.createImageFile(activity, "media/capture")
        this.helper.photoPath = capturedFile.absolutePath
        this.helper.photoUri = FileUriHelper.getUriForFile(activity, capturedFile)
        TZLog.i("SelectPhotoHelper", "photoUri = " + this.helper.photoUri)
        val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        // The write grant lets the camera app write the photo to the helper's file URI, which is
        // passed as the output extra.
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        captureIntent.putExtra("output", this.helper.photoUri)
        this.launcher.invoke(captureIntent)
    }
}
