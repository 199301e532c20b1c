/*
 * Lets a chat screen get a photo from the camera or the gallery and returns it as a Uri through
 * PhotoCallback. Each open method stores the callback, empties the matching cache subfolder, asks
 * for the camera or image-read permission and passes a launcher to a permission handler. Activity
 * results are then passed into handleActivityResult, which branches on the request code. Plain
 * codes go straight to the callback, while the crop codes first turn the image upright from its
 * EXIF tag, then open uCrop through startCrop, whose result reaches the callback. createImageFile
 * and clearCacheDir choose the same cache base directory, so files written by one are removed by
 * the other.
 */
package app.media2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import app.billing.BillingUtils
import app.chat.ui2.BaseChatActivity
import permission.PermissionRequest
import app.toast.Toaster

import app.util3.ImageRotationUtils
import com.yalantis.ucrop.UCropActivity
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * loadingListener is called with true before slow image work and false after it; when it is null,
 * no indicator is shown.
 */
class SelectPhotoHelper (val loadingListener: ((isLoading: Boolean) -> Unit)? = null) {

    /**
     * Each open method overwrites this, so every result branch reports to the callback set last;
     * when it is null, results are dropped without notice.
     */
    var callback: PhotoCallback? = null
    /**
     * Read by the camera branches as the Uri handed to the callback or to startCrop.
     */
    var photoUri: Uri? = null
    /**
     * When this is non-null, the camera branches work inside a Main coroutine, and the
     * capture-crop branch reads and rewrites this file to fix its rotation.
     */
    var photoPath: String? = null

    fun openCamera(activity: BaseChatActivity, callback: PhotoCallback?) {
        val launcher = CaptureLauncher(activity)
        this.callback = callback
        // Clearing before the permission request deletes files left in the capture subfolder by
        // earlier sessions.
        clearCacheDir(activity, MEDIA_PATH_CAPTURE)
        val request = PermissionRequest(activity)
        request.addPermission(Manifest.permission.CAMERA)
        request.request(CameraCaptureHandler(this, activity, launcher))
    }

    /**
     * Follows the same steps as openCamera, but with PickLauncher and VideoCaptureListener in
     * place of CaptureLauncher and CameraCaptureHandler.
     */
    fun openCameraAlternate(activity: BaseChatActivity, callback: PhotoCallback?) {
        val launcher = PickLauncher(activity)
        this.callback = callback
        clearCacheDir(activity, MEDIA_PATH_CAPTURE)
        val request = PermissionRequest(activity)
        request.addPermission(Manifest.permission.CAMERA)
        request.request(VideoCaptureListener(this, activity, launcher))
    }

    fun openGallery(activity: BaseChatActivity, callback: PhotoCallback?) {
        val launcher = ActivityLauncher(activity)
        this.callback = callback
        clearCacheDir(activity, MEDIA_PATH_GALLERY)
        val request = PermissionRequest(activity)
        // From Android 13 (TIRAMISU) on, gallery images need READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE.
        request.addPermission(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                 Manifest.permission.READ_MEDIA_IMAGES
            else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        )
        request.request(GalleryPermissionCallback(launcher, this))
    }

    /**
     * Follows the same steps as openGallery, but with VideoPickLauncher and
     * VideoPermissionCallback.
     */
    fun openGalleryAlternate(activity: BaseChatActivity, callback: PhotoCallback?) {
        val launcher = VideoPickLauncher(activity)
        this.callback = callback
        clearCacheDir(activity, MEDIA_PATH_GALLERY)
        val request = PermissionRequest(activity)
        request.addPermission(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
        request.request(VideoPermissionCallback(launcher, this))
    }

    /**
     * Request codes that match no branch are ignored. Only the crop branch reads a result without
     * checking resultCode.
     */
    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CAPTURE -> {
                // Camera
                if (resultCode == Activity.RESULT_OK) {

                    if (photoPath != null) {
                        // Dispatchers.Main does not run the block at once, so the callback fires
                        // after handleActivityResult has returned.
                        CoroutineScope(Dispatchers.Main).launch {
                            loadingListener?.invoke(false)
                            callback?.onPhotoSelected(photoUri)
                        }
                    } else {
                        loadingListener?.invoke(false)
                        callback?.onPhotoSelected(photoUri)
                    }
                } else {
                    // capture cancel
                    TZLog.d(TAG, "capture cancel")
                }

            }
            REQUEST_CODE_GALLERY -> {
                // Gallery
                if (resultCode != Activity.RESULT_OK) {
                    TZLog.d(TAG, "select cancel")
                    return
                }
                // An OK result that carries no Uri reports null right away, without touching the
                // loading indicator.
                if (data == null || data.data == null) {
                    callback?.onPhotoSelected(null)
                    return
                }

                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        loadingListener?.invoke(true)
                    }
                    val dataUri = data.data
                    withContext(Dispatchers.Main) {
                        loadingListener?.invoke(false)
                        callback?.onPhotoSelected(dataUri)
                    }
                }
            }
            REQUEST_CODE_CAPTURE_CROP -> {
                // Camera, with the photo rotated upright and then cropped
                if (resultCode == Activity.RESULT_OK) {
                    if (photoPath != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            loadingListener?.invoke(true)
                            // A result of 0 means upright or unreadable, and in both cases the
                            // file is left as it is.
                            val degree = getExifRotation(photoPath!!)
                            if (degree != 0) {
                                // The whole file is decoded, rotated off the main thread, and
                                // written back over the same path as JPEG at quality 100.
                                val rotated = rotateBitmapAsync(degree, BitmapFactory.decodeFile(photoPath!!))
                                val path = photoPath!!
                                withContext(Dispatchers.IO) {
                                    try {
                                        FileOutputStream(path).use { out ->
                                            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        false
                                    }
                                }
                            }
                            loadingListener?.invoke(false)
                            val uri = photoUri
                            // Without a Uri there is nothing to crop, so null goes straight to the
                            // callback.
                            if (uri != null) {
                                startCrop(activity, uri)
                            } else {
                                callback?.onPhotoSelected(uri)
                            }
                        }
                    } else {
                        val uri = photoUri
                        if (uri != null) {
                            startCrop(activity, uri)
                        } else {
                            callback?.onPhotoSelected(uri)
                        }
                    }
                } else {
                    TZLog.d(TAG, "capture cancel")
                }
            }
            REQUEST_CODE_GALLERY_CROP -> {
                // Gallery, with the picture rotated upright and then cropped
                if (resultCode != Activity.RESULT_OK) {
                    TZLog.d(TAG, "select cancel")
                    return
                }
                if (data == null || data.data == null) {
                    callback?.onPhotoSelected(null)
                    return
                }

                // The query and the file work run on IO, and only the loader and callback calls
                // switch to Main.
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        loadingListener?.invoke(true)
                    }
                    var dataUri = data.data
                    // A failing query gives a null cursor, which skips rotation, so the original
                    // Uri is cropped.
                    val cursor: Cursor? = try {
                        activity.contentResolver.query(dataUri!!, null, null, null, null)
                    } catch (e: Throwable) {
                        null
                    }
                    if (cursor != null) {
                        // If the cursor is empty or has no _data column, getString throws. The
                        // catch turns that into null, and rotation is skipped.
                        cursor.moveToFirst()
                        val path: String? = try {
                            cursor.getString(cursor.getColumnIndex("_data")) ?: ""
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                        cursor.close()
                        if (path != null) {
                            val degree = getExifRotation(path)
                            if (degree != 0) {
                                val rotated = rotateBitmapAsync(degree, BitmapFactory.decodeFile(path))
                                // The rotated image goes to a new file in the gallery cache
                                // subfolder, so the picked source file is never changed.
                                val file = createImageFile(activity, MEDIA_PATH_GALLERY)
                                val rotatedPath = file.absolutePath
                                val saved = withContext(Dispatchers.IO) {
                                    try {
                                        FileOutputStream(rotatedPath).use { out ->
                                            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        false
                                    }
                                }
                                // compress returns true only when it wrote the file. On failure,
                                // or after an IOException, dataUri stays the original Uri.
                                if (saved) {
                                    dataUri = ImageRotationUtils.correctOrientation(activity, file)
                                    TZLog.i(TAG, "image degree is not 0, so rotate it")
                                }
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        loadingListener?.invoke(false)
                        val uri = dataUri
                        if (uri != null) {
                            startCrop(activity, uri)
                        } else {
                            callback?.onPhotoSelected(uri)
                        }
                    }
                }
            }
            REQUEST_CODE_CROP -> {
                // Crop
                if (data != null) {
                    // Reads the output Uri under the same uCrop key that startCrop used for its
                    // output file.
                    val resultUri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (resultUri != null) {
                        callback?.onPhotoSelected(resultUri)
                    } else {
                        Toaster.showResource(R.string.toast_cannot_retrieve_cropped_image)
                    }
                }
            }
        }
    }

    /**
     * Builds the uCrop intent by hand: the input Uri, a fresh output file in the gallery
     * subfolder, and the free-style crop flag. The result comes back to handleActivityResult under
     * REQUEST_CODE_CROP.
     */
    fun startCrop(activity: Activity, uri: Uri) {
        val output = Uri.fromFile(createImageFile(activity, MEDIA_PATH_GALLERY))
        val basePath = Intent()
        val basePathBundle = Bundle()
        basePathBundle.putParcelable("com.yalantis.ucrop.InputUri", uri)
        basePathBundle.putParcelable("com.yalantis.ucrop.OutputUri", output)
        val bundle = Bundle()
        bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
        // putAll merges the flag bundle into the extras, so the activity receives all three values
        // in one bundle.
        basePathBundle.putAll(bundle)
        basePath.setClass(activity, UCropActivity::class.java)
        basePath.putExtras(basePathBundle)
        activity.startActivityForResult(basePath, REQUEST_CODE_CROP)
    }

    /**
     * Names the file IMG_yyyyMMdd_HHmmss.jpg in the chosen subfolder, creating the folders if
     * needed. Two calls within the same second return the same path.
     */
    fun createImageFile(
        context: Context,
        path: String
    ): File {
        val timeFormat: Format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val picName = "IMG_${timeFormat.format(System.currentTimeMillis())}.jpg"
        var file: File? = null
        // The external cache is used only when storage is mounted and the directory exists;
        // otherwise the internal cache holds the files.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && context.externalCacheDir != null) {
            file = File(context.externalCacheDir, path)
        } else {
            file = File(context.cacheDir, path)
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        file = File(file, picName)
        TZLog.i(TAG, "file = ${file.absolutePath}")
        return file
    }

    /**
     * Picks the base directory with the same test as createImageFile and deletes the whole
     * subfolder, including crop outputs and rotated copies from before.
     */
    fun clearCacheDir(baseChatActivity: BaseChatActivity, path: String) {
        var cache = File(baseChatActivity.cacheDir, path)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && baseChatActivity.externalCacheDir != null) {
            cache =
                File(baseChatActivity.externalCacheDir, path)
        }
        if (cache.exists()) {
            cache.deleteRecursively()
        }
    }

    // This method finds out the orientation
    // of an image by looking into the tag
    // of the image(stored in the degree variable)
    fun getExifRotation(path: String): Int {
        val orientation: Int
        try {
            val exif = ExifInterface(path)
            val attribute = exif.getAttribute("Orientation")
            // A missing or non-numeric tag counts as 1, the normal orientation, which maps to 0
            // degrees.
            var value = 1
            if (attribute != null) {
                try {
                    value = attribute.toInt()
                } catch (e: NumberFormatException) {
                    // keeps the normal orientation
                }
            }
            orientation = value
        } catch (e: IOException) {
            e.printStackTrace()
            BillingUtils.logInt("degree = ", 0, TAG)
            return 0
        }
        // EXIF orientation values 3, 6 and 8 are the plain 180, 90 and 270 degree turns. Mirrored
        // values and 1 give 0, so a tag of "6" returns 90.
        val degree = when (orientation) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }
        BillingUtils.logInt("degree = ", degree, TAG)
        return degree
    }

    /**
     * Returns a new bitmap and leaves b as it is. A 90 or 270 turn swaps the sides, so 4000x3000
     * becomes 3000x4000.
     */
    suspend fun rotateBitmapAsync(
        degree: Int,
        b: Bitmap
    ): Bitmap {
        return withContext(Dispatchers.IO) {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
        }
    }

    interface PhotoCallback {
        /**
         * Receives null when a result carried no Uri or there was nothing to crop.
         */
        fun onPhotoSelected(uri: Uri?)

        fun onSelectCancelled()
    }

    companion object {

        /**
         * Subfolders under the cache base directory. The capture folder is cleared by the camera
         * openers. The gallery folder is cleared by the gallery openers and also holds rotated
         * copies and crop outputs.
         */
        private const val MEDIA_PATH_CAPTURE = "media/capture"
        private const val MEDIA_PATH_GALLERY = "media/gallery"

        private val TAG: String? = "SelectPhotoHelper"
        /**
         * handleActivityResult branches on these codes, so they must stay distinct; 0x00008002 is
         * 32770, right after 32769.
         */
        private val REQUEST_CODE_CAPTURE = 31128
        private val REQUEST_CODE_GALLERY = 31129
        private val REQUEST_CODE_CAPTURE_CROP = 32768
        private val REQUEST_CODE_GALLERY_CROP = 32769
        private val REQUEST_CODE_CROP = 0x00008002

    }

}
