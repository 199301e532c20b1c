/*
 * Handles download events for a greeting recording. When onStart fires, the downloaded file is
 * treated as ready: the dialog closes, playback starts and the greeting info is updated and saved.
 * On an error the dialog closes and a toast shows the error message.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.GreetingRecordEditActivity

import app.toast.Toaster
import app.util2.AppUtils
import app.chat.ui2.FileDownloader
import com.tz.android.businessline.core.model.response.GreetingInfo
import okhttp3.Call
import okhttp3.Response
import java.io.File

class GreetingDownloadCallback(
    private val activity: GreetingRecordEditActivity,
    private val downloadFile: File,
    private val greetingInfo: GreetingInfo,
) :
    FileDownloader.DownloadListener {

    override fun onStart(vararg objects: Any?) {
        activity.dismissDialog()
        activity.playGreeting(downloadFile.path)
        // Records the local path and the downloaded flag before saving, so the saved info points
        // to the file.
        greetingInfo.updateLocalUri(downloadFile.path)
        greetingInfo.addFlag(GreetingInfo.FLAG_RECORD_HAS_DOWNLOAD)
        AppUtils.saveGreetingInfo(greetingInfo)
    }

    override fun onProgress(trackMeta: Call, request: Response, progress: Int, vararg objects: Any?) {
        // do nothing
    }

    override fun onError(throwable: Throwable, vararg objects: Any?) {
        activity.dismissDialog()
        Toaster.showText("download error: ${throwable.message}")
    }

}
