/*
 * Permission callback that starts video capture into a new cache file. On a grant it builds a
 * timestamped .mp4 path, stores its path and URI on the picker, and launches a capture intent that
 * writes to that URI within set limits. On a denial, the picker's callback, if set, hears a
 * cancelled selection.
 */
package app.media2

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import permission.PermissionRequest

import me.syvovik.app.im.log.TZLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class VideoCaptureListener(
    private val picker: SelectPhotoHelper,
    private val activity: Activity,
    private val intentLauncher: (Intent) -> Unit
) : PermissionRequest.PermissionCallback {

    override fun onDenied() {
        picker.callback?.onSelectCancelled()
    }

    override fun onGranted() {
        // Names take the form VIDEO_yyyyMMdd_HHmmss.mp4, and Locale.US keeps the digits ASCII. Two
        // captures in the same second get the same name.
        val df = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val fileName = "VIDEO_" + df.format(System.currentTimeMillis()) + ".mp4"
        val parentFile: File
        // Falls back to the internal cache when external storage is not mounted or has no cache
        // directory.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && activity.externalCacheDir != null) {
            parentFile = File(activity.externalCacheDir, "media/capture")
        } else {
            parentFile = File(activity.cacheDir, "media/capture")
        }
        // Creates media/capture together with any missing parent directories.
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        val file = File(parentFile, fileName)
        TZLog.i("SelectPhotoHelper", "file = " + file.absolutePath)
        picker.photoPath = file.absolutePath
        // The path and URI are stored on the picker before the capture is launched. The write
        // grant below lets the capture app write through this URI.
        picker.photoUri = FileUriHelper.getUriForFile(activity, file)
        TZLog.i("SelectPhotoHelper", "photoUri = " + picker.photoUri)
        val intent = Intent("android.media.action.VIDEO_CAPTURE")
        // 授予临时文件权限给录视频app
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picker.photoUri)
        // Standard MediaStore extras: at most 45 seconds, quality 0 for low, and a size cap of 50
        // * 1024 * 1024 = 52,428,800 bytes.
        intent.putExtra("android.intent.extra.durationLimit", 45)
        intent.putExtra("android.intent.extra.videoQuality", 0)
        intent.putExtra("android.intent.extra.sizeLimit", 50 * 1024 * 1024)
        intentLauncher(intent)
    }
}
