/*
 * Receives a video file path, stores it as the helper's imageFile and reports the file. A null
 * path reports null and leaves the helper unchanged.
 */
package app.media2

import java.io.File

class VideoUploadListener(
    private val helper: PstnVideoMsgHelper,
    private val onComplete: (File?) -> Unit
) : FileUriHelper.PathCallback {


    override fun getSubDir(): String? = null

    override fun onResult(filePath: String?, tag: String?) {
        if (filePath != null) {
            helper.imageFile = File(filePath);
            onComplete(helper.imageFile);
        } else {
            onComplete(null);
        }
    }
}
