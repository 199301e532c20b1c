package media

/** A video recording; its [Session] reports failures to the listener. */
object VideoRecorder {
    interface Listener {
        fun onError(throwable: Throwable)
    }

    class Session(val listener: Listener)
}
