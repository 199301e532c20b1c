/*
 * Contract for writing a tagged log message; both values may be null.
 */
package app.chat2

interface Logger {
    fun log(tag: String?, message: String?)
}
