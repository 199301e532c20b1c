package app.chat2

/**
 * data may be null even when error is null.
 */
interface ResultCallback<T> : app.hub.ResultCallback<T> {
    /**
     * @param error null for success
     */
    override fun onResult(data: T?, error: Throwable?)
}
