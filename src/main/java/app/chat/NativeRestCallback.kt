package app.chat

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.datatype.DTResignCallRecordingURLResponse
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

/**
 * Waits for the answer to the recording-URL request (rest call 1538) for recording recordId, removes itself, and hands
 * the recording, or null when the answer carries none, to onResult.
 */
class NativeRestCallback(
    private val onResult: (DTCallRecording?, Throwable?) -> Unit,
    private val tagRef: Ref.ObjectRef<String>,
    private val recordId: Long
) : TpClientForJNI.SimpleNativeCallback() {
    override fun onRestCallResponse(cId: Int, resp: DTRestCallBase?) {
        super.onRestCallResponse(cId, resp)
        val info = (resp as? DTResignCallRecordingURLResponse)?.recordInfo
        if (cId == 1538 && (info == null || info.recordingId == recordId)) {
            TpClientForJNI.INSTANCE.removeNativeCallback(this)
            TZLog.i(tagRef.element, "result :$resp")
            onResult(info, null)
        }
    }
}
