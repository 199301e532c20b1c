package app.media2

import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAgcEncodeBuffer
import kotlin.jvm.internal.Ref

/** Ends a recording: stops and releases the microphone; a failure is only logged. */
class AudioRecordReleaser(
    private val recordHelper: Mp3RecordHelper,
    private val tagRef: Ref.ObjectRef<String>,
    private val agcBuffer: TZAgcEncodeBuffer
) : () -> Unit {
    override fun invoke() {
        try {
            recordHelper.audioRecord.value.stop()
            recordHelper.audioRecord.value.release()
        } catch (e: Throwable) {
            TZLog.i(tagRef.element, "mAudioRecord release failed: " + e.message)
        }
        recordHelper.running = false
    }
}
