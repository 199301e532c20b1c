/*
 * Loads the native library, hands it the app version, log directory and context, calls its init,
 * then starts a main-thread heartbeat into native code. A successful init is cached in initOK,
 * while a failed load leaves it false so a later call tries again. Nothing in this object stops
 * the heartbeat once it is started.
 */
package me.syvovik.app.im

import android.content.Context
import android.os.Handler
import android.os.Looper

import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

object CPPModule {

    private val file_tag = "CPPModule"

    private var loadSoFileOK = false
    private var initOK = false

    private fun setVersionNameToNative(context: Context) {
        val versionName = context.packageManager.getPackageInfo(
                context.packageName,
                0
        ).versionName

        // Needs at least three dot-separated numeric parts that each fit a Short; "2.15.7" sends
        // 2, 15 and 7, and any further parts are ignored.
        val versions = versionName.split(".").map { it.toShort() }
        TpClientForJNI.nativeSetCurrentVersion(versions[0], versions[1], versions[2])
    }


    private fun loadSoFile(): Boolean {
        return try {
            // Throwable is caught because a missing or incompatible library raises
            // UnsatisfiedLinkError, which is an Error.
            System.loadLibrary("tzim")
            true
        } catch (e: Throwable) {
            TZLog.e(file_tag, e.message)
            false
        }
    }

    private fun initDTLog(context: Context) {
        TZLog.initLog(getLogDirPath(context), false)
    }

    fun initModule(applicationContext: Context): Boolean {
        if (initOK) {
            return true
        }
        // Runs before every load attempt, including a retry after a failed one.
        TpClientForJNI.INSTANCE.cleanPtr()
        loadSoFileOK = loadSoFile()

        if (loadSoFileOK) {
            // Version, log setup and context all reach native code before nativeInit is called.
            setVersionNameToNative(applicationContext)
            initDTLog(applicationContext)
            TpClientForJNI.INSTANCE.setContext(applicationContext)
            TpClientForJNI.INSTANCE.nativeInit()
            // Removing first keeps at most one heartbeat pending.
            handler.run {
                removeCallbacks(heartBeatTask)
                post(heartBeatTask)
            }
        }
        initOK = loadSoFileOK
        return initOK
    }

    private val handler = Handler(Looper.getMainLooper())

    // Reschedules itself every 100 ms on the main thread and drives the native heartbeat.
    private var heartBeatTask = object : Runnable {

        var tag = "CPPModule.heartBeatTask"

        var heartBeatCount = 0L
        var lastLogTime = 0L

        override fun run() {
            try {
                // The next beat is queued before the native call, so a throw from nativeHeartbeat
                // does not stop the loop.
                handler.removeCallbacks(this)
                handler.postDelayed(this, 100L)

                heartBeatCount++

                TpClientForJNI.INSTANCE.nativeHeartbeat(TpClientForJNI.INSTANCE.getmPtr())

                val nowTime = System.currentTimeMillis()
                // lastLogTime starts at 0, so the first beat logs, then at most one line every ten
                // seconds.
                if (nowTime - lastLogTime > (10 * 1000L)) {
                    TZLog.i(tag, "nowTime=${nowTime} lastLogTime=${lastLogTime} heartBeatCount=${heartBeatCount}")
                    lastLogTime = nowTime
                }

            } catch (e: Throwable) {
                e.printStackTrace()
                TZLog.i(tag, "heartBeatTask Err=${e.message}")
            }
        }
    }

}
