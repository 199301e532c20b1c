package app.pstn

/**
 * Observer for one call: state changes, errors, reconnect attempts and the final status.
 */
interface CallStateListener {

    /**
     * Called whenever the call state changes.
     *
     * @param newState The new state of the call.
     */
    fun onCallStateChanged(newState: CallState)

    fun onError(errorCode: Int)

    fun onReconnect(attempt: Int)

    fun onCallEnded(statusCode: Int)
}
