/*
 * Hands a download callback's results to place search: a received response starts a new
 * PlaceSearchTask, and a failure shows a network-error toast and reports false to the optional
 * item callback.
 */
package app.chat

import app.chat.ui2.FileDownloader
import app.toast.Toaster
import okhttp3.Response
import me.easyline.call.text.R

class RequestResultCallback(val itemCallback: ((Boolean) -> Unit)?, val listener: PlacesSearcher.PlacesResultListener?) : FileDownloader.ResponseCallback {
    override fun onResponseReceived(request: Response, vararg args: Any?) {
        PlaceSearchTask(request, itemCallback, listener).execute()
    }

    override fun onResponseError(vararg args: Any?) {
        Toaster.showResource(R.string.chat_network_request_failed)
        itemCallback?.invoke(false)
    }

}
