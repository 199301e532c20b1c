/*
 * Second step of handling an auto-recorded call. When a resolved recording arrives, it queues a
 * DispatchRunnable2 on TZAsyncTaskHelper with the recording's url. The parsed result then goes to
 * an AutoRecordDetailHandler. A null recording does nothing.
 */
package app.call

import app.billing.DispatchRunnable2
import com.tz.android.businessline.core.module_defs.ModuleChat
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAsyncTaskHelper

class RecordingUrlHandler(
    val tagRef: Ref.ObjectRef<String>,
    val pushMsg: ModuleChat.PushMsg2111,
) : (DTCallRecording?, Throwable?) -> Unit {
    override fun invoke(recording: DTCallRecording?, e: Throwable?) {
        if (recording != null) {
            TZLog.i(tagRef.element, "onAutoRecordCallsMessage step 2 - parseM3U8Url")
            val url = recording.url
            val callback = AutoRecordDetailHandler(pushMsg, recording, tagRef)
            // The runnable gets its own log tag and does not share tagRef with the rest of the
            // flow.
            val tag = Ref.ObjectRef<String>()
            tag.element = "CallService.parseStringFromUrl"
            TZLog.i("CallService.parseStringFromUrl", "url=$url")
            // 9 selects which task the shared runnable performs
            TZAsyncTaskHelper.get().post(DispatchRunnable2(url, callback, tag, 9))
        }
    }
}
