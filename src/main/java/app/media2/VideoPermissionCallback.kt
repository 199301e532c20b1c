/*
 * Reacts to the permission result: a denial tells the host's selection callback, if one is set,
 * that selection was cancelled, and a grant launches a pick intent for any video type.
 */
package app.media2

import android.content.Intent
import permission.PermissionRequest

class VideoPermissionCallback(intentLauncher: VideoPickLauncher, val host: SelectPhotoHelper) : PermissionRequest.PermissionCallback {
    val intentLauncher: (Intent) -> Unit = intentLauncher

    public override fun onDenied(){
        val callback = host.callback
        callback?.onSelectCancelled();
    }

    public override fun onGranted(){
        val videoPickIntent = Intent(Intent.ACTION_PICK)
        videoPickIntent.setType("video/*")
        intentLauncher.invoke(videoPickIntent)
    }
}
