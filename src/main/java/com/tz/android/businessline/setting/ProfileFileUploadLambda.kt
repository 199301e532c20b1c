package com.tz.android.businessline.setting

import android.net.Uri
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper
import app.media2.UploadTask
import app.toast.Toaster
import java.io.File
import kotlin.jvm.internal.Ref

class ProfileFileUploadLambda(private val activity: ProfileSettingActivity) : (String?, Throwable?) -> Unit {
    override fun invoke(path: String?, e: Throwable?) {
        // A null or empty path closes the loading dialog shown for the picked photo and shows the
        // file-not-exist toast. The error argument is not read.
        if (path != null && path.length > 0) {
            val uri = Uri.fromFile(File(path))
            val tag = Ref.ObjectRef<String>()
            tag.element = "UploadHelper.uploadFile"
            val task: UploadTask = UploadTask(activity, uri, ProfileHeadUploadLambda(activity), tag, true, null)
            TZAsyncTaskHelper.get().post(task)
        } else {
            activity.dismissDialog()
            Toaster.showResource(R.string.file_not_exist)
        }
    }
}
