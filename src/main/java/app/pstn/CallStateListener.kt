package app.pstn

/**
 * Observer for one call: state changes, errors, call quality and the connected time.
 */
interface CallStateListener {

    /**
     * Called whenever the call state changes.
     *
     * @param newState The new state of the call.
     */
    fun onCallStateChanged(newState: CallState)

    fun onError(errorCode: Int)

    /** The measured call quality: -1 without network, 0 good, 1 fair, 2 weak. */
    fun onReconnect(signalLevel: Int)

    /** Seconds the call has been connected, reported once a second while connected. */
    fun onCallEnded(callTime: Int)
}
