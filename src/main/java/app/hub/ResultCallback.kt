/*
 * Single-method callback; result and error may each be null.
 */
package app.hub

interface ResultCallback<T> {
    fun onResult(result: T?, error: Throwable?)
}
