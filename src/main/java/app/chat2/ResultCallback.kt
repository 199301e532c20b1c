package app.chat2

/**
 * data may be null even when error is null.
 */
interface ResultCallback<T> {
    /**
     * @param error null for success
     */
    fun onResult(data: T?, error: Throwable?)
}
