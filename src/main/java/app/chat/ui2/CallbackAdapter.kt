package app.chat.ui2

import ee.c0_2
import ee.d_2
import ee.e_2
import java.io.IOException

/**
 * The callback gets the response only when response.d() is true. Otherwise, as with a network
 * failure, it gets onResponseError with no arguments.
 */
class CallbackAdapter(private val callback: FileDownloader.ResponseCallback?) : e_2 {
    override fun onFailure(call: d_2, e: IOException) {
        FileDownloader.mainHandler.post {
            callback?.onResponseError()
        }
    }

    override fun onResponse(call: d_2, response: c0_2) {
        if (response.d()) {
            FileDownloader.mainHandler.post { callback?.onResponseReceived(response) }
        } else {
            FileDownloader.mainHandler.post { callback?.onResponseError() }
        }
    }
}
