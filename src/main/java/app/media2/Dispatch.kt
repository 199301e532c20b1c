package app.media2

import app.billing.DispatchRunnable
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper

/**
 * Kind 4, the video thumbnail upload: a known thumbnailUrl goes to the callback on the main
 * thread (then clearCacheAndState runs); otherwise ResolveTask makes and uploads the thumbnail.
 */
class Dispatch(
    private val helper: PstnVideoMsgHelper,
    private val callback: (String?, Throwable?) -> Unit,
    private val clearCacheAndState: Ref.ObjectRef<Runnable>,
    private val tag: Ref.ObjectRef<String>,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (helper.thumbnailUrl != null) {
            DtPstnHelper.mainHandler.post(DispatchRunnable(callback, helper, clearCacheAndState, 9))
        } else {
            // ResolveTask's second form swaps tag and clearCacheAndState, as CacheTask does.
            TZAsyncTaskHelper.get().post(ResolveTask(helper, tag, callback, clearCacheAndState))
        }
    }
}
