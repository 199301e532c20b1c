package app.chat.ui2

import android.os.Handler
import android.os.Looper
import ee.c0_2
import ee.d_2
import ee.e_2
import ee.w_2
import ee.y_2
import qe.b_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * One client is shared by all downloads. Every listener and callback call is posted to the main
 * thread.
 */
object FileDownloader {
    var mainHandler = Handler(Looper.getMainLooper())
    var loggingInterceptor: b_2? = null
    var httpClient: w_2

    init {
        loggingInterceptor = b_2(0).apply { b = 4 }
        val builder = w_2.a_2()
        builder.c.add(loggingInterceptor!!)
        httpClient = w_2(builder)
    }

    /**
     * A null url throws on the caller's thread before any request is made. The transfer itself
     * runs asynchronously.
     */
    fun downloadFile(url: String?, saveFile: File, listener: DownloadListener?) {
        val requestBuilder = y_2.a_2()
        requestBuilder.e(url!!)
        val call = httpClient.b(requestBuilder.a())
        call.d(object : e_2 {
            override fun onFailure(call: d_2, e: IOException) {
                mainHandler.post { listener?.onError(e) }
            }

            override fun onResponse(call: d_2, response: c0_2) {
                // The body is streamed in 2048-byte chunks straight into saveFile, replacing any
                // earlier content.
                val buffer = ByteArray(2048)
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    inputStream = response.o!!.a()
                    val totalSize = response.o!!.j()
                    outputStream = FileOutputStream(saveFile)
                    var bytesRead: Int
                    var downloadedSize = 0L
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        downloadedSize += bytesRead
                        // For example, 1024 of 4096 bytes gives 25.
                        val progress = (downloadedSize * 1.0f / totalSize * 100).toInt()
                        // One post per chunk, so a 1 MiB body makes at least 512 progress
                        // callbacks.
                        mainHandler.post {
                            listener?.onProgress(call, response, progress)
                        }
                    }
                    outputStream.flush()
                    // onStart is posted only after the whole body is written and flushed.
                    mainHandler.post {
                        listener?.onStart(call, response)
                    }
                } catch (throwable: Throwable) {
                    // Any failure while reading or writing, including a missing body, reaches
                    // onError. A partly written file is left in place.
                    mainHandler.post { listener?.onError(throwable) }
                } finally {
                    // Each close has its own try, so a failure closing the input still closes the
                    // output.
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
        fun onResponseReceived(response: c0_2, vararg args: Any?)

        fun onResponseError(vararg args: Any?)
    }

    interface DownloadListener {
        fun onStart(vararg args: Any?)

        fun onProgress(call: d_2, response: c0_2, progress: Int, vararg args: Any?)

        fun onError(throwable: Throwable, vararg args: Any?)
    }

    /**
     * Subclasses override only the callbacks they need. onError is final, so errors always end
     * here unhandled.
     */
    open class NoOpDownloadListener : DownloadListener {
        override fun onStart(vararg args: Any?) {
        }

        override fun onProgress(call: d_2, response: c0_2, progress: Int, vararg args: Any?) {
        }

        final override fun onError(throwable: Throwable, vararg args: Any?) {
        }
    }

}
