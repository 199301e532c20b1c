/*
 * Uploads the resized feedback image when its path is non-empty, posting an UploadTask whose
 * result goes to FeedbackUploadLambda; a null or empty path closes the dialog and shows the
 * file-not-exist toast.
 */
package com.tz.android.businessline.setting

import android.net.Uri
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper
import app.media2.UploadTask
import app.toast.Toaster
import java.io.File
import kotlin.jvm.internal.Ref

class FeedbackFileUploadLambda(private val activity: FeedbackActivity) : (String?, Throwable?) -> Unit {
    /**
     * The Throwable argument is not read.
     */
    override fun invoke(path: String?, e: Throwable?) {
        if (path != null && path.length > 0) {
            val uri = Uri.fromFile(File(path))
            val tag = Ref.ObjectRef<String>()
            tag.element = "UploadHelper.uploadFile"
            val task = UploadTask(activity, uri, FeedbackUploadLambda(activity), tag, true, null)
            TZAsyncTaskHelper.get().post(task)
        } else {
            activity.dismissDialog()
            Toaster.showResource(R.string.file_not_exist)
        }
    }
}
