/*
 * Downloads a URL synchronously with the shared FileDownloader client and returns the body as
 * bytes. It returns null when there is no body or when anything throws.
 */
package app.chat

import app.chat.ui2.FileDownloader
import app.util3.ImageTools
import java.io.InputStream
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import okhttp3.Request

class UrlBytesReader(private val logTag: Ref.ObjectRef<String>) : (String?) -> ByteArray? {
   override fun invoke(url: String?): ByteArray? {
     var closeable: InputStream? = null
     return try {
       // execute() blocks, so this must not run on the main thread. A null URL throws here and is
       // caught, which returns null.
       closeable = FileDownloader.httpClient.newCall(
          Request.Builder().url(url!!).get().build()
       ).execute().body?.byteStream()
       if (closeable != null) ImageTools.readStreamToBytes(closeable)
       else null
     } catch (e: Throwable) {
       TZLog.i(
          logTag.element, "Dt recording parseKeyFromUrl Exception..." + e.stackTraceToString()
       )
       e.printStackTrace()
       // the stream is only closed when the download fails
       closeable?.close()
       null
     }
   }
}
