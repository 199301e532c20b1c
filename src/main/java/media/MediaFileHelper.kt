package media

/** Copies of media files; a [CopyTask] hands the copied path, or an error text, to its callback. */
object MediaFileHelper {
    class CopyTask(private val callback: (String?, String?) -> Unit) {
        fun onComplete(path: String?, error: String?) = callback(path, error)
    }
}
