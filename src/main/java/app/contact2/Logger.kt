/*
 * Logging hook; EasyContact's default LogLogger writes to Android Log.
 */
package app.contact2

interface Logger {
    fun logError(msg: String?)
    fun logInfo(subTag: String?, msg: String?)
}
