/*
 * Receives a file path and posts an ImageCompressTask on TZAsyncTaskHelper with it, the width and
 * height limits, the success target and the error handler.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper

class TaskUploadListener(
    private val widthLimit: Int,
    private val heightLimit: Int,
    private val onSuccess: Ref.ObjectRef<String>,
    private val onError: (String, Throwable) -> Unit
) : FileUriHelper.PathCallback {


    override fun getSubDir(): String? = null

    /**
     * The path and tag pass through unchecked, so a null path also reaches the task.
     */
    override fun onResult(filePath: String?, tag: String?) {
        TZAsyncTaskHelper.get().post(
            ImageCompressTask(
                filePath,
                widthLimit,
                heightLimit,
                onSuccess,
                onError,
                tag
            )
        )
    }
}
