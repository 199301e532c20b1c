package com.tz.android.businessline.setting

import android.net.Uri
import app.contact2.CommonHelper
import app.media2.FileUriHelper
import java.io.File

class ProfileFileCallback(private val activity: ProfileSettingActivity) : FileUriHelper.PathCallback {
    override fun onResult(path: String?, error: String?) {
        // A failed copy gives no path; the upload step then shows its missing-file toast.
        if (path == null) return ProfileFileUploadLambda(activity).invoke(null, null)
        val uri = Uri.fromFile(File(path))
        // 256 * 1024 = 262144 bytes (256 KiB), the same figure used for feedback photos.
        CommonHelper.resizeImageIfNeeded(uri, 256 * 1024, ProfileFileUploadLambda(activity))
    }

    override fun getSubDir(): String? = null

}
