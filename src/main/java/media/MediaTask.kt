package media

/** A media job; its worker reports a failure to the job's callback. */
class MediaTask {
    interface Callback {
        fun onError(e: Throwable)
    }

    class Worker(@JvmField val callback: Callback)
}
