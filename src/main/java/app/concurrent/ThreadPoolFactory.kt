package app.concurrent

import com.adjust.sdk.OnDeviceIdsRead
import me.syvovik.app.im.log.TZLog

/**
 * Receives the Google advertising id that Adjust reads in the background at start-up; [kind]
 * tells the start-up step that asked for it.
 */
class ThreadPoolFactory(private val kind: Int) : OnDeviceIdsRead {
    override fun onGoogleAdIdRead(googleAdId: String?) {
        TZLog.i("analyse.SDKHelper4Adjust", "onGoogleAdIdRead($kind) googleAdId=$googleAdId")
    }
}
