/*
 * Uploads a file to S3 once a local path has been resolved for it, and reports the result through
 * optional callbacks. A null path reports a null result right away, and no upload runs. Otherwise
 * the upload config sets the lifecycle, URL expiry, user id, optional public access and a
 * time-prefixed object name. Each terminal listener deletes the file when deleteOnFinish is set,
 * calls onFinish with the success flag and then calls onResult with the URL or null, so onFinish
 * always runs before onResult.
 */
package app.media2

import app.hub.AccountHolder
import app.toast.Toaster
import kotlin.jvm.internal.Ref
import me.elrania.s3library.S3FileTransferListener
import me.elrania.s3library.S3ObjAccessType
import me.elrania.s3library.S3ObjLifeCircleType
import me.elrania.s3library.S3ObjUrlExpireType
import me.elrania.s3library.S3Util
import me.elrania.s3library.UploadConfig
import me.syvovik.app.im.log.TZLog
import java.io.File

/**
 * upload file to s3. return absolute url path.
 *
 */
class S3Uploader(val onResult: Function1<String?, Unit>?,
                 val logTag : Ref.ObjectRef<String>,
                 val publicAccess : Boolean,
                 val deleteOnFinish: Boolean = true,
                 val onFinish: Function1<Boolean, Unit>?, val onProgress: Function1<Int, Unit>? = null
) : FileUriHelper.PathCallback {

    override fun getSubDir(): String = "upload_tmp"
    override fun onResult(filePath: String?, fileName: String?) {
        // On this path onFinish is never invoked and no file is touched.
        if (filePath == null) {
            onResult?.invoke(null)
            return
        }
        val file = File(filePath)
        TZLog.i("${logTag.element}","file:${file.path}")
        val s3 = S3Util.getInstance()
        val uc = UploadConfig().easyLine().apply {
            lifeCircleType = S3ObjLifeCircleType.DelInNineteenYears
            urlExpireType = S3ObjUrlExpireType.NINETEEN_YEARS
            // With no current account, toString on the null username gives the text "null".
            userId = AccountHolder.current?.username.toString()
            if (publicAccess) {
                accessType = S3ObjAccessType.PUBLIC
            }
            // Example: time 123 and file photo.jpg give the object name 123_photo.jpg.
            this.fileName = "${System.currentTimeMillis()}_${file.name}"
        }
        s3.uploadFile(file, uc, object : S3FileTransferListener() {
            // A failure takes the same path as a cancel, with the same log text and toast, and ex
            // is not passed to any callback.
            override fun onFileTransferFailed(ex: Throwable) {
                TZLog.i("${logTag.element}","onCanceled ")
                Toaster.showText("upload canceled")
                if (deleteOnFinish) file.delete()
                onFinish?.invoke(false)
                onResult?.invoke(null)
            }

            override fun onCanceled() {
                TZLog.i("${logTag.element}","onCanceled ")
                Toaster.showText("upload canceled")
                if (deleteOnFinish) file.delete()
                onFinish?.invoke(false)
                onResult?.invoke(null)
            }

            override fun onFileTransferSuccess(url: String) {
                TZLog.i("${logTag.element}","onComplete ${url}")
                if (deleteOnFinish) file.delete()
                onFinish?.invoke(true)
                onResult?.invoke(url)
            }

            override fun onFileTransferUpdateProgress(progress: Long, total: Long) {
                // Example: 512 of 2048 bytes gives 100.0 * 512 / 2048 = 25.
                val progressAlt:Int = (100.0F * progress / total).toInt()
                TZLog.i("${logTag.element}","onUpdateProgress ${progressAlt}")
                onProgress?.invoke(progressAlt)
            }
        })
    }
}
