/*
 * A no-argument callback that stops the helper's current audio recorder, if one is set.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class AudioRecordRelease(
    private val recordHelper: Mp3RecordHelper,
    private val tagRef: Ref.ObjectRef<String>
) : (() -> Unit) {
    override fun invoke() {
        try {
            recordHelper.audioRecord.value?.stop()
        } catch (e: Throwable) {
            // Any Throwable from stop is logged under the referenced tag and swallowed, so the
            // caller never sees it.
            TZLog.i(tagRef.element, "mAudioRecord release failed: " + e.message)
        }
    }
}
