/*
 * Holds one shared OkHttp client that logs headers and bodies. downloadFile enqueues a GET request
 * and copies the body into a file on OkHttp's callback thread. It posts progress, completion and
 * errors to the main thread through mainHandler. The ResponseCallback and DownloadListener
 * interfaces define those main-thread callbacks, and CallbackAdapter uses the same handler. Every
 * post goes through one main-thread handler, so progress posts run before the final onStart.
 */
package app.chat.ui2

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileDownloader {
    /**
     * Shared with CallbackAdapter, so that both kinds of callback reach the main thread in posting
     * order.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    var loggingInterceptor: HttpLoggingInterceptor? = null
    @JvmField
    var httpClient: OkHttpClient

    init {
        loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(loggingInterceptor!!)
        httpClient = builder.build()
    }

    @JvmStatic
    fun downloadFile(url: String?, saveFile: File, listener: DownloadListener?) {
        val requestBuilder = Request.Builder()
        // A null url throws on the caller's thread before any request is made. The listener is not
        // called.
        requestBuilder.url(url!!)
        val call = httpClient.newCall(requestBuilder.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener?.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val buffer = ByteArray(2048)
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    // A non-2xx status is turned into an IOException, so the catch below reports
                    // it through onError with the status code.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("Unexpected HTTP status " + response.code)
                    }
                    inputStream = response.body!!.byteStream()
                    // contentLength is -1 when the length is unknown, and the totalSize check
                    // below then skips progress posts. For example, 4096 bytes of 8192 gives
                    // progress 50.
                    val totalSize = response.body!!.contentLength()
                    outputStream = FileOutputStream(saveFile)
                    var bytesRead: Int
                    var downloadedSize = 0L
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        downloadedSize += bytesRead
                        val progress = (downloadedSize * 1.0f / totalSize * 100).toInt()
                        // One post per chunk when the length is known, so a 1 MiB body makes at
                        // least 512 progress callbacks.
                        if (totalSize > 0) {
                            mainHandler.post {
                                listener?.onProgress(call, response, progress)
                            }
                        }
                    }
                    outputStream.flush()
                    // Posted once, after the whole body is written and flushed. onStart is the
                    // completion signal here, not a start signal.
                    mainHandler.post {
                        listener?.onStart(call, response)
                    }
                } catch (throwable: Throwable) {
                    mainHandler.post { listener?.onError(throwable) }
                } finally {
                    // Each close has its own try, so a failing input close still lets the output
                    // stream close.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }


    interface ResponseCallback {
        fun onResponseReceived(response: Response, vararg args: Any?)

        fun onResponseError(vararg args: Any?)
    }

    interface DownloadListener {
        fun onStart(vararg args: Any?)

        fun onProgress(call: Call, response: Response, progress: Int, vararg args: Any?)

        fun onError(throwable: Throwable, vararg args: Any?)
    }

    /**
     * Subclasses may override onStart and onProgress. onError is final, so every subclass drops
     * errors without a call.
     */
    open class NoOpDownloadListener : DownloadListener {
        override fun onStart(vararg args: Any?) {
        }

        override fun onProgress(call: Call, response: Response, progress: Int, vararg args: Any?) {
        }

        final override fun onError(throwable: Throwable, vararg args: Any?) {
        }
    }

}
