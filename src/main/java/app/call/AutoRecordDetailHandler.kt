/*
 * Turns the recordings parsed for an auto-recorded call into one AutoRecordResultDetail and saves
 * it through CallRecordSaver. If the list is null or empty, it logs the error and stops. The call
 * direction comes from the push message. When the caller number equals the account's deviceId, or
 * the value of api.getCountryCode(), the local deviceId is the caller and the remote number is the
 * callee. Otherwise the two are swapped. The mp3 URL is taken from the first recording, the key
 * URLs from all recordings, and the duration and start time from the DTCallRecording.
 */
package app.call

import app.hub.AccountHolder
import app.recording.RecordingModel
import com.tz.android.businessline.core.model.response.AutoRecordResultDetail
import com.tz.android.businessline.core.module_defs.ModuleChat
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.log.TZLog

class AutoRecordDetailHandler(
    val pushMsg: ModuleChat.PushMsg2111,
    val recording: DTCallRecording,
    val tagRef: Ref.ObjectRef<String>,
) : (List<RecordingModel>?, Throwable?) -> Unit {
    override fun invoke(result: List<RecordingModel>?, e: Throwable?) {
        if (result.isNullOrEmpty()) {
            TZLog.i(tagRef.element, "onAutoRecordCallsMessage error $e")
            return
        }
        val itemRecord =
            AutoRecordResultDetail()
        val callerNumber = pushMsg.callerNumber
        val api = AccountHolder.api
        // If both api and callerNumber are null, this first branch matches, and both numbers are
        // set from null or remoteNumber.
        if (callerNumber == api?.deviceId
        ) {
            itemRecord.apply {
                caller_number = api?.deviceId
                callee_number = pushMsg.remoteNumber
            }
        } else if (pushMsg.callerNumber == api?.getCountryCode()
        ) {
            itemRecord.apply {
                caller_number = api?.deviceId
                callee_number = pushMsg.remoteNumber
            }
        } else {
            itemRecord.apply {
                caller_number = pushMsg.remoteNumber
                callee_number = api?.deviceId
            }
        }

        // Indexing is safe here because a null or empty list already returned above.
        itemRecord.mp3Url = result[0].mp3Url
        // First keyUrl as is, then, for several entries, "###" plus the file name (after the last
        // "/") of every entry's keyUrl, the first included: [A, B] gives "A###name(A)###name(B)".
        val keys = run {
            if (result.isEmpty()) {
                ""
            } else {
                val b = StringBuilder()
                // A single recording gives its keyUrl alone, with no "###" added.
                b.append(result[0].keyUrl)
                if (result.size > 1) {
                    result.forEach {
                        b.append("###")
                        b.append(it.keyUrl.substringAfterLast("/"))
                    }
                }
                b.toString()
            }
        }
        itemRecord.keyUrl = keys
        itemRecord.durationtime = recording.duration
        // createTime is widened to Long before it is stored as starttime.
        itemRecord.starttime = recording.createTime.toLong()

        CallRecordSaver.saveCallRecord(pushMsg, itemRecord, null)
        TZLog.i(tagRef.element, "onAutoRecordCallsMessage success ${result[0].mp3Url}")
    }
}
