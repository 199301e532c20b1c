package app.contact

import android.content.Context
import android.net.Uri
import android.util.Log
import com.adjust.sdk.OnDeeplinkResponseListener
import logging.Logger
import me.syvovik.app.im.log.TZLog
import java.io.File

/**
 * Billing logger and Adjust deeplink listener (both handled as in ContactHeadHelper), plus the
 * static error helpers.
 */
class ErrorReporter : Logger by ContactHeadHelper.instance,
    OnDeeplinkResponseListener by ContactHeadHelper.instance {

    companion object {
        /**
         * Logs a caught exception with the package of the context it happened in.
         */
        @JvmStatic
        fun report(e: Throwable, context: Context) {
            TZLog.e("ErrorReporter", context.packageName + " " + Log.getStackTraceString(e))
        }

        /**
         * The file a file:// uri points at.
         */
        @JvmStatic
        fun fileFromUri(uri: Uri): File {
            return File(uri.path!!)
        }
    }
}
