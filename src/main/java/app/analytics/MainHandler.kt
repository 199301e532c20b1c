/*
 * Holds one Handler bound to the main Looper, for posting work to the UI thread.
 */
package app.analytics

import android.os.Handler
import android.os.Looper

object MainHandler {
    internal var mainHandler = Handler(Looper.getMainLooper())
}
