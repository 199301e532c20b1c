/*
 * Queues each short buffer, paired with its int, on the helper's shared pending list.
 */
package app.media2

class CallSettingClickListener(
    private val pipeHolder: Mp3RecordHelper
) : ((ShortArray, Int) -> Unit) {
    override fun invoke(buf: ShortArray, toXid: Int) {
        synchronized(pipeHolder.pendingBuffers) {
            // The buffer is cloned so the caller may reuse its array.
            pipeHolder.pendingBuffers.add(Pair(toXid, buf.clone()))
        }
    }
}
