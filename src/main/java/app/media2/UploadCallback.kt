/*
 * Bridges a resolved file path to compression: the path and file name, along with the request
 * data, go to ImageCompressTask2 on the async task helper.
 */
package app.media2

import android.net.Uri
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.util.TZAsyncTaskHelper

class UploadCallback(
        val requestId: Int,
        val uri: Uri,
        val callback: (String?, Throwable?) -> Unit,
        val resultHolder: ObjectRef<String>) : FileUriHelper.PathCallback {
    override fun onResult(path: String?, fileName: String?) {
        TZAsyncTaskHelper.get().post(ImageCompressTask2(path, requestId, resultHolder, uri, fileName, callback))
    }

    /**
     * Null: no subdirectory is requested.
     */
    override fun getSubDir(): String? =
            null
}
