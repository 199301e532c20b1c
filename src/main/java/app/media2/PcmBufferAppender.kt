package app.media2

/** Queues a copy of the first count samples for the encoder thread. */
class PcmBufferAppender(private val recordHelper: Mp3RecordHelper) : (ShortArray, Int) -> Unit {
    override fun invoke(samples: ShortArray, count: Int) {
        synchronized(recordHelper.pendingBuffers) {
            recordHelper.pendingBuffers.add(Pair(count, samples.copyOf(count)))
        }
    }
}
