package app.media2

import me.syvovik.app.im.log.TZLog
import kotlin.jvm.internal.Ref

/** Stops and releases the voicemail recorder; a failure is only logged. */
class RecordStopper(
    private val recordHelper: VoiceMailRecordHelper,
    private val tagRef: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        try {
            recordHelper.audioRecord.value.stop()
            recordHelper.audioRecord.value.release()
        } catch (e: Throwable) {
            TZLog.i(tagRef.element, "mAudioRecord release failed: " + e.message)
        }
    }
}
