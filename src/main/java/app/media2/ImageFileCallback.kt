/*
 * Receives the result of a FileUriHelper path lookup. A non-null path is stored as the helper's
 * imageFile and passed on; otherwise null is passed on and the error text is dropped.
 */
package app.media2

import java.io.File

class ImageFileCallback(private val helper: AudioMessageHelper, private val callback: (File?) -> Unit) :
    FileUriHelper.PathCallback {
    override fun onResult(res: String?, err: String?) {
        if (res != null) {
            helper.imageFile = File(res)
            callback.invoke(helper.imageFile)
        } else {
            callback.invoke(null)
        }
    }

    override fun getSubDir(): String? {
        return null
    }
}
