/*
 * Sets up process-wide state when the application starts. It publishes itself as the static
 * instance, replaces a static field of android.app.QueuedWork by reflection, registers the
 * activity watcher and records screen metrics for ContactHeadHelper. It then initializes the
 * native module and the startup code. Only when TpClientManager reports the module initialized
 * does it run a one-time ping directory cleanup, hand the root directory to the native client,
 * restore the core config file from its backup and possibly enable debug logging. The nested
 * listener forwards the watcher's foreground and background transitions to the native client.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import app.chat.util.AccountConfig
import app.chat.util.CoroutineUtils
import app.config.UserSessionState
import app.contact.ContactHeadHelper
import app.contact2.CommonHelper
import app.messaging.network.TpClientManager
import app.startup.AppStartup
import app.util3.EmptyConcurrentQueue
import app.util3.KeyboardUtils
import app.util3.NeverClearSettings
import app.util3.NullPollLinkedList
import app.util3.VoicePlayer2
import me.syvovik.app.im.CPPModule
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import java.io.File

open class BaseApplication : Application() {
    /**
     * Created at construction with the listener that forwards app foreground and background
     * changes to the native client.
     */
    @JvmField
    val activityWatcher = ActivityLifecycleWatcher(AppForegroundListener())
    val currentActivity: Activity?
        get() = activityWatcher.currentActivity?.get()

    companion object {

        @JvmField
        var instance: BaseApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any other setup, so code run below can already reach the application through
        // instance.
        instance = this

        // Reflection on a hidden platform class: the static field is named sPendingWorkFinishers
        // before Android O and sFinishers from O on, and is replaced with the app's own queue
        // type; any failure is only logged and startup continues.
        try {
            val clazz = Class.forName("android.app.QueuedWork")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val field = clazz.getDeclaredField("sPendingWorkFinishers")
                field.isAccessible = true
                field[null] = EmptyConcurrentQueue()
            } else {
                val field = clazz.getDeclaredField("sFinishers")
                field.isAccessible = true
                field[null] = NullPollLinkedList()
            }
        } catch (throwable: Throwable) {
            TZLog.e(
                "ActivityThreadHelper",
                "err : ${throwable.message} Android version is : ${Build.VERSION.SDK_INT}"
            )
        }
        registerActivityLifecycleCallbacks(activityWatcher)

        AccountConfig.primaryList = CoroutineUtils.PRIMARY_ITEMS.asList()
        AccountConfig.secondaryList = CoroutineUtils.SECONDARY_ITEMS.asList()

        // Reads the default display's metrics; density is densityDpi divided by 160, for example
        // 480 dpi gives 3.0.
        val dm = DisplayMetrics()
        val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(dm)
        // screenWidth and screenHeight are in pixels; scaleFactor is the density.
        ContactHeadHelper.screenWidth = dm.widthPixels
        ContactHeadHelper.screenHeight = dm.heightPixels
        ContactHeadHelper.scaleFactor = dm.density
        val densityDpi = dm.densityDpi
        Log.i("Global", "DTActivity...onCreate..." + "width=" + ContactHeadHelper.screenWidth + ";height=" + ContactHeadHelper.screenHeight + ";density=" + ContactHeadHelper.scaleFactor + ";densityDpi=" + densityDpi)

        val appDirName = VoicePlayer2.appDirName
        CPPModule.initModule(this)
        AppStartup.initialize(this)
        val tpinitObj = TpClientManager.getInstance()
        val rootDocumentDir = VoicePlayer2.getRootDir()

        // Everything below needs the native module; if it is not initialized, the rest of onCreate
        // is skipped.
        if (TpClientManager.moduleInitialized) {
            val strAddress = UserSessionState.SessionHolder.instance.lastAddress
            if (strAddress != null && ("" != strAddress)) {
                try {
                    val pingDir = VoicePlayer2.getRootDir() + "/ping"
                    // Turns the stored address into a dotted version string by replacing every
                    // non-digit with a dot, for example "2_6_4" becomes "2.6.4", which is then
                    // compared against 2.6.5.
                    val serverCheckInt = strAddress.replace("[^\\d]".toRegex(), ".")
                    if (KeyboardUtils.compareVersion(serverCheckInt, "2.6.5") < 0) {
                        // Double-checked creation of the shared settings holder before its store
                        // is read.
                        if (NeverClearSettings.instance == null) {
                            synchronized(NeverClearSettings::class.java) {
                                if (NeverClearSettings.instance == null) {
                                    NeverClearSettings.instance = NeverClearSettings()
                                }
                            }
                        }
                        // Deletes the ping directory only when it exists and the forceClearPingDir
                        // flag is not yet set; the flag is then saved with commit, so later starts
                        // skip the cleanup.
                        if (NeverClearSettings.instance.store.getBoolean("forceClearPingDir", false) != true && File(pingDir).exists()) {
                            CommonHelper.deleteDirectory(pingDir)
                            if (NeverClearSettings.instance == null) {
                                synchronized(NeverClearSettings::class.java) {
                                    if (NeverClearSettings.instance == null) {
                                        NeverClearSettings.instance = NeverClearSettings()
                                    }
                                }
                            }
                            NeverClearSettings.instance.store.edit().putBoolean("forceClearPingDir", true).commit()
                        }
                    }
                } catch (exp: Throwable) {
                    TZLog.e("BaseApplication", "ping dir cleanup error: " + exp.localizedMessage)
                }
            }
            // Runs even if the cleanup above failed, because that block catches and logs its own
            // errors.
            tpinitObj.tpClient.nativeSetRootDocumentDir(rootDocumentDir)
            if (UserSessionState.SessionHolder.instance.activated) {
                try {
                    run {
                        val rootDir = VoicePlayer2.getRootDir()
                        val juCoreConfigPath = "$rootDir/coreconfigex.bin"
                        val backUpFilePath = "$rootDir/coreconfigexbackup"
                        val juBackUpFile = File(backUpFilePath)
                        val juCoreConfigFile = File(juCoreConfigPath)
                        // A missing or empty core config file is restored from the backup, but
                        // only when the backup exists and is non-empty; otherwise the problem is
                        // just logged.
                        if (!juCoreConfigFile.exists() || juCoreConfigFile.length() == 0L) {
                            TZLog.e("TpClient", "juCoreConfigFile is empty or length is 0")
                            if (!juBackUpFile.exists() || juBackUpFile.length() <= 0L) {
                                TZLog.e("TpClient", "back file length is 0")
                            } else {
                                CommonHelper.copyFile(juBackUpFile, juCoreConfigFile)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    TZLog.e("TpClient", "exception e = " + e.localizedMessage)
                }
            }
            // Debug logging is turned on only when the native library reports build type 1.
            if (TpClientForJNI.nativeGetBuildType() == 1)
                TZLog.setDbg(true)
        }
    }

    /**
     * Each callback passes the native client's pointer from getmPtr() to the matching native
     * handler, then logs the transition.
     */
    private class AppForegroundListener : ActivityLifecycleWatcher.ForegroundListener {
        override fun onEnterForeground() {
            TpClientManager.getInstance().tpClient.run {
                nativeHandleAppEnterForeground(getmPtr())
            }
            TZLog.i("BaseApplication", "onAppEnterForeGround")
        }

        override fun onEnterBackground() {
            TpClientManager.getInstance().tpClient.run {
                nativeHandleAppEnterBackground(getmPtr())
            }
            TZLog.i("BaseApplication", "onAppEnterBackGround")
        }
    }

}
