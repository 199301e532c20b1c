package app.chat

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.datatype.DTResignCallRecordingURLResponse
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

/**
 * Waits for the answer to the recording-URL request (rest call 1538), removes itself, and hands
 * the recording, or null when the answer carries none, to onResult.
 */
class NativeRestCallback(
    private val onResult: (DTCallRecording?, Throwable?) -> Unit,
    private val tagRef: Ref.ObjectRef<String>
) : TpClientForJNI.SimpleNativeCallback() {
    override fun onRestCallResponse(cId: Int, resp: DTRestCallBase?) {
        super.onRestCallResponse(cId, resp)
        if (cId == 1538) {
            TpClientForJNI.INSTANCE.removeNativeCallback(this)
            TZLog.i(tagRef.element, "result :$resp")
            onResult((resp as? DTResignCallRecordingURLResponse)?.recordInfo, null)
        }
    }
}
