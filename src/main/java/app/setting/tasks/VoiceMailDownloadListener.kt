/*
 * Handles download events: on start it closes the dialog and runs the callback in onDone, on error
 * it closes the dialog and toasts the message; progress is ignored.
 */
package app.setting.tasks

import app.chat.ui2.FileDownloader
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity
import okhttp3.Response
import okhttp3.Call
import kotlin.jvm.internal.Ref

internal class VoiceMailDownloadListener(
    private val activity: VoiceMailEditActivity,
    private val onDone: Ref.ObjectRef<() -> Any>
) : FileDownloader.DownloadListener {
    override fun onStart(vararg extra: Any?) {
        activity.dismissDialog()
        // The ref is read when the event fires, so a callback assigned after construction is the
        // one run.
        onDone.element.invoke()
    }

    override fun onProgress(meta: Call, payload: Response, progress: Int, vararg extra: Any?) {}

    override fun onError(e: Throwable, vararg extra: Any?) {
        activity.dismissDialog()
        Toaster.showText("download error: " + e.message)
    }
}
