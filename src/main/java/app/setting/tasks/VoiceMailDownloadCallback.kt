/*
 * Reacts to a voicemail file download. On start it dismisses the activity's dialog and runs
 * playerBuilder. On error it dismisses the dialog and toasts the error message. Progress updates
 * are ignored.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.VoiceMailEditActivity
import app.chat.ui2.FileDownloader
import okhttp3.Call
import okhttp3.Response
import app.toast.Toaster

class VoiceMailDownloadCallback(private val activity: VoiceMailEditActivity, private val playerBuilder: () -> Any) : FileDownloader.DownloadListener {

    override fun onStart(vararg arg: Any?) {
        activity.dismissDialog()
        playerBuilder()
    }

    override fun onError(error: Throwable, vararg arg: Any?) {
        activity.dismissDialog()

        Toaster.showText("download error: ${error?.message}")
    }

    override fun onProgress(taskMeta: Call, placesRequest: Response, progress: Int, vararg arg: Any?) {
    }

}
