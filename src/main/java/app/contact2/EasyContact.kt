/*
 * Holds one process-wide set of contact-library settings: the Application, providers for cache
 * directory, expiry, lifecycle and logging, and the two contact helpers. getInstance creates it
 * lazily and passes null for every provider, so init always substitutes the nested defaults. The
 * first getInstance call must supply an Application, and later calls may omit it. PcContactHelper
 * posts query results to the UI thread through mainHandler.
 */
package app.contact2

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File

class EasyContact(
    application: Application,
    cacheDirProvider: CacheDirProvider?,
    expiryProvider: ExpiryProvider?,
    lifecycleCallback: LifecycleListener? = null,
    logger: Logger? = null) {

    companion object {
        @Volatile
        private var instance: EasyContact? = null

        /**
         * Double-checked locking on the volatile field. The unlocked check skips the lock once the
         * instance exists, and the locked check stops two threads from both constructing it. The
         * first call needs a non-null application or `!!` throws; after that the argument is
         * ignored.
         */
        fun getInstance(application: Application? = null): EasyContact {
            if (instance == null) {
                synchronized(EasyContact::class.java) {
                    if (instance == null) {
                        instance = EasyContact(application!!, null, null, null, null)
                    }
                }
            }
            return instance!!
        }
    }

    var application         = application
        private set
    var lifecycleCallback   : LifecycleListener
        private set
    var expiryProvider      : ExpiryProvider
    var cacheDirProvider    : CacheDirProvider
        private set
    var logger              : Logger
        private set

    /**
     * Both helpers are assigned in init, so they are initialized once construction returns.
     */
    lateinit var pcOperateHelper     : PcContactHelper
        private set
    lateinit var ecOperateHelper     : ContactOperateHelper
        private set

    var configHolder                             = ConfigHolder()
        private set
    var contactItemListener : ContactItemListener? = null

    /**
     * Handler on the main Looper; queryContactsAsync posts its callback deliveries through it.
     */
    @JvmField val mainHandler         = Handler(Looper.getMainLooper())

    class ConfigHolder()
    /**
     * logError always uses the fixed tag "HeadImgCacheHelper", while logInfo uses the caller's
     * subTag. A null msg is logged as the text "null".
     */
    class LogLogger : Logger {
        override fun logError(msg: String?) {
            Log.e("HeadImgCacheHelper", msg.toString())
        }

        override fun logInfo(subTag: String?, msg: String?) {
            Log.i(subTag, msg.toString())
        }
    }

    /**
     * Builds filesDir/easyContactsDir/headImgCache on first use and recreates the directory with
     * mkdirs whenever it has since been deleted.
     */
    class DefaultCacheDirProvider(private val application: Application) : CacheDirProvider {
        private var contactsDir: File? = null
        private var headImgDir: File? = null

        override fun getCacheDir(): File {
            if (headImgDir == null) {
                if (contactsDir == null) {
                    contactsDir = File(application.filesDir, "easyContactsDir")
                }
                contactsDir!!.takeIf { !it.exists() }?.mkdirs()
                headImgDir = File(contactsDir, "headImgCache")
            }
            headImgDir!!.takeIf { !it.exists() }?.mkdirs()
            return headImgDir!!
        }
    }

    class NoopExpiryProvider : ExpiryProvider {
        override fun getExpiryMillis(): Long {
            return 0
        }
    }

    class NoopLifecycleCallback : LifecycleListener {
        override fun onStart() {

        }

        override fun onStop() {

        }
    }

    init {
        this.application        = application;
        this.lifecycleCallback  = lifecycleCallback ?: NoopLifecycleCallback()
        this.expiryProvider     = expiryProvider ?: NoopExpiryProvider()
        this.cacheDirProvider   = cacheDirProvider ?: DefaultCacheDirProvider(application)
        this.logger             = logger ?: LogLogger()
        this.pcOperateHelper    = PcContactHelper(application)
        this.ecOperateHelper    = ContactOperateHelper(application)
    }
}
