package app.chat.ui2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The callback gets the response only when response.isSuccessful is true. Otherwise, as with a network
 * failure, it gets onResponseError with no arguments.
 */
class CallbackAdapter(private val callback: FileDownloader.ResponseCallback?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        FileDownloader.mainHandler.post {
            callback?.onResponseError()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            FileDownloader.mainHandler.post { callback?.onResponseReceived(response) }
        } else {
            response.close()
            FileDownloader.mainHandler.post { callback?.onResponseError() }
        }
    }
}
