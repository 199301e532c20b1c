package com.tz.android.businessline.setting

import android.net.Uri
import app.contact2.CommonHelper
import app.media2.FileUriHelper
import java.io.File

class FeedbackFileCallback(private val activity: FeedbackActivity) : FileUriHelper.PathCallback {
    override fun onResult(path: String?, error: String?) {
        // A failed copy gives no path; the upload step then shows its missing-file toast.
        if (path == null) return FeedbackFileUploadLambda(activity).invoke(null, null)
        val uri = Uri.fromFile(File(path))
        // 256 * 1024 = 262144 bytes (256 KiB). The resized result goes to the upload step.
        CommonHelper.resizeImageIfNeeded(uri, 256 * 1024, FeedbackFileUploadLambda(activity))
    }

    override fun getSubDir(): String? = null

}
