/*
 * Abstracts logging at three levels; only info takes a tag, only error a throwable.
 */
package logging

interface Logger {
    fun debug(message: String)
    fun info(tag: String, message: String)
    fun error(message: String, throwable: Throwable)
}
