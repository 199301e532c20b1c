/*
 * Writes one info-level line to the app log under the given tag.
 */
package logging

import me.syvovik.app.im.log.TZLog

fun logInfo(tag: String, message: String) {
    TZLog.i(tag, message)
}
