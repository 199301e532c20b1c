/*
 * Gathers the app's coroutine scopes, launch wrappers and a few UI helpers. Two long-lived scopes
 * run on the main thread under a SupervisorJob, so a failing child does not cancel its siblings.
 * The other scope factories return a new scope on each call, and the caller must cancel it. The
 * launch wrappers pass straight to kotlinx launch with the default start mode. Every tip method
 * goes through showTip, which builds one OK-only dialog on the current activity, or on the
 * application when there is none.
 */
package app.chat.util

import android.app.Activity
import android.content.Context
import app.base.BaseApplication
import app.dialog.AlertDialog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine scopes and launch helpers of the app, plus the small helpers that go with them
 * (current activity, file and network reads, the "another routing setting is on" tips).
 */
object CoroutineUtils {

    /** Item lists handed to AccountConfig at start. */
    @JvmField
    val PRIMARY_ITEMS: Array<String> = arrayOf()

    /**
     * An empty array, like PRIMARY_ITEMS.
     */
    @JvmField
    val SECONDARY_ITEMS: Array<String> = arrayOf()

    /**
     * Shared by appScope() and getScope() and never cancelled here, so its coroutines run until
     * they finish or are cancelled one by one.
     */
    private val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Kept apart from appScope, so cancelling one leaves the other running.
     */
    @JvmField
    val selLineBusyWorkTaskScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // ---- scopes ----

    @JvmStatic
    fun appScope(): CoroutineScope = appScope

    @JvmStatic
    fun getScope(): CoroutineScope = appScope

    /**
     * Each call returns a new MainScope; the caller owns it and must cancel it to stop its
     * coroutines.
     */
    @JvmStatic
    fun scope(): CoroutineScope = MainScope()

    @JvmStatic
    fun defaultScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun mainScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun createMainScope(): CoroutineScope = MainScope()

    /**
     * A Job inside context replaces the SupervisorJob, because the right-hand element of + wins.
     */
    @JvmStatic
    @JvmOverloads
    fun createScope(context: CoroutineContext = Dispatchers.Main): CoroutineScope =
        CoroutineScope(SupervisorJob() + context)

    @JvmStatic
    @JvmOverloads
    fun newScope(context: CoroutineContext = Dispatchers.Main): CoroutineScope = createScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = createScope(context)

    @JvmStatic
    fun scopeOn(context: CoroutineContext): CoroutineScope = createScope(context)

    // ---- launch ----

    /** flags is the default-argument mask of the callers; start is always DEFAULT here. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int = 3
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

    /**
     * Uses the scope's own context and dispatcher unchanged.
     */
    @JvmStatic
    fun launch(internalScope: CoroutineScope, task: suspend CoroutineScope.() -> Unit): Job =
        internalScope.launch(block = task)

    /**
     * Java callers see this as launchForResult; a null context means the scope's own context is
     * used.
     */
    @JvmStatic
    @JvmName("launchForResult")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, onResult: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = onResult)

    @JvmStatic
    @JvmOverloads
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int = 3
    ): Job = launch(scope, context, block, flags)

    @JvmStatic
    fun start(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /**
     * GlobalScope belongs to no lifecycle, so the block keeps running on the IO pool until it
     * finishes or is cancelled through the returned Job.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    fun runInBackground(block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(Dispatchers.IO, block = block)

    /** Throws the failure a resumed coroutine was handed. */
    @JvmStatic
    fun checkResult(outcome: Any?) {
        // A Throwable is rethrown; any other value, null included, passes without effect.
        if (outcome is Throwable) throw outcome
    }

    // ---- context ----

    @JvmStatic
    fun currentActivity(): Activity? = BaseApplication.instance?.currentActivity

    /**
     * Prefers the current activity and falls back to the application; throws NullPointerException
     * when there is no BaseApplication instance.
     */
    @JvmStatic
    fun appContext(): Context = currentActivity() ?: BaseApplication.instance!!

    // ---- small helpers ----

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * Hex of the identity hash, e.g. "1b6d3586", which ignores any overridden hashCode.
     */
    @JvmStatic
    fun identityHash(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

    @JvmStatic
    fun writeFile(file: File, text: String) {
        // Missing parent directories are created first, then any existing file is overwritten with
        // the text in UTF-8.
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    /** Reads the body of a GET to url; null on any failure. */
    @JvmStatic
    fun fetchBytes(url: String): ByteArray? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Any status other than 200, such as 204 or 404, gives null without reading the body.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream.use { it.readBytes() } else null
        } finally {
            // disconnect runs even when reading throws, before the outer catch turns the failure
            // into null.
            connection.disconnect()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Delegates to OkHttp's internal duration formatter.
     */
    @JvmStatic
    fun formatDuration(ns: Long): String = okhttp3.internal.concurrent.formatDuration(ns)

    @JvmStatic
    fun logTask(task: Any, queue: Any, message: String) {
        // The message is padded to 22 characters so queue, message and task line up; at FINE level
        // the line is dropped unless that logger is set to FINE or lower.
        Logger.getLogger("okhttp3.internal.concurrent.TaskRunner").fine(String.format("%s %-22s: %s", queue, message, task))
    }

    // ---- tips shown when another call-routing setting blocks the one being turned on ----

    private fun showTip(messageRes: Int) {
        // The current activity is used when there is one, so the dialog is built on it rather than
        // on the application context.
        val context = appContext()
        AlertDialog2(context).apply {
            message = context.getString(messageRes)
            positiveText = context.getString(android.R.string.ok)
        }.show()
    }

    @JvmStatic
    fun notifyForwardOn() = showTip(R.string.tip_forwarding_is_on)

    @JvmStatic
    fun showForwardingEnabledTip() = showTip(R.string.tip_forwarding_is_on)

    @JvmStatic
    fun notifyBusinessHoursOn() = showTip(R.string.tip_business_hours_is_on)

    @JvmStatic
    fun showBusinessHoursTip() = showTip(R.string.tip_business_hours_is_on)

    @JvmStatic
    fun showBusinessHourEnabledTip() = showTip(R.string.tip_business_hours_is_on)

    @JvmStatic
    fun notifyCallMenuOn() = showTip(R.string.tip_call_menu_is_on)

    @JvmStatic
    fun showCallMenuTip() = showTip(R.string.tip_call_menu_is_on)

    /**
     * Like the other tip methods, this only shows a message and changes no setting.
     */
    @JvmStatic
    fun turnOffBusinessHours() = showTip(R.string.tip_turn_off_business_hours)

    @JvmStatic
    fun turnOffAutoAttendant() = showTip(R.string.tip_turn_off_auto_attendant)

    @JvmStatic
    fun turnOffCallAnnounce() = showTip(R.string.tip_turn_off_call_announce)
}
