/*
 * Waits on TpClientForJNI for the resign-URL answer to one recording id. It then passes either the
 * signed recording or a Throwable to its RecordingUrlHandler. It must be registered as a native
 * callback beforehand, and it removes itself once its own answer arrives.
 */
package app.call

import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.datatype.DTResignCallRecordingURLResponse
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

class ResignRecordUrlCallback(
    callback: RecordingUrlHandler,
    val tagRef: Ref.ObjectRef<String>,
    private val recordId: Long,
) : TpClientForJNI.SimpleNativeCallback() {
    val callback: ((DTCallRecording?, Throwable?) -> Unit)? = callback

    override fun onResignCallRecordURLResponse(response: DTResignCallRecordingURLResponse?) {
        // The base handler still runs for every response, including ones for other recordings.
        super.onResignCallRecordURLResponse(response)
        // Every waiting callback hears each answer: one for another recording is left to its own.
        if (response?.recordInfo != null && response.recordInfo.recordingId != recordId) return
        // Unregisters itself on its recording's answer, so the callback fires at most once for this
        // request.
        TpClientForJNI.INSTANCE.removeNativeCallback(this)
        TZLog.i(tagRef.element, response?.let { CommonHelper.responseToString(it) } ?: "null")
        // Success needs errCode 0 and a non-empty url. An errCode of 0 without a url yields the
        // "url is null" error, and a null response yields "null (null)".
        if (response != null && response.errCode == 0) {
            val recordInfo = response.recordInfo
            if (recordInfo != null && recordInfo.url?.isNotEmpty() == true) {
                callback?.invoke(recordInfo, null)
            } else {
                callback?.invoke(
                    null, Throwable(
                        "response?.recordInfo?.url is null"
                    )
                )
            }
        } else {
            callback?.invoke(
                null, Throwable(
                    "${response?.reason} (${response?.errCode})"
                )
            )
        }
    }
}
