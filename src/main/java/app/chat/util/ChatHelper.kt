/*
 * Gathers several unrelated callbacks into one class: the chat bridge and shortcut interfaces, a
 * Gson object constructor, a stack trace filter, a Firebase component factory and a task
 * continuation. Its companion adds session event logging, chat profile building, placeholder
 * building and an executor factory. The chat path reads the signed-in account from AccountHolder
 * and turns it into a ChatWindowConfiguration in buildUserProfile. It then either inflates a
 * ChatWindowView into the current activity or launches LiveChatActivity. The only mutable state is
 * two reflection caches for View internals in the companion, each filled on first use behind a
 * checked flag and shared by every ChatHelper instance.
 */
package app.chat.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.livechatinc.inappchat.ChatWindowView
import com.tz.android.businessline.HomeActivity
import com.tz.android.businessline.core.model.response.bindNumber
import com.tz.android.businessline.core.model.response.fullName
import com.tz.android.businessline.core.model.response.isRenewFailed
import com.tz.android.businessline.core.model.response.isSubCancel
import com.tz.android.businessline.core.model.response.prodNameStr
import com.tz.android.businessline.core.model.response.serveRemainDays
import com.tz.android.businessline.core.model.response.subStateStr
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.livechat.LiveChatActivity
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.base.BaseApplication
import app.hub.AccountHolder
import app.hub.ChatWindowBridge
import app.hub.ModuleSetting.ShortCutManager
import app.trace.StackTraceFilter
import app.util4.AppUtils
import com.airbnb.lottie.parser.moshi.JsonReader
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.Logger
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.ObjectConstructor
import com.livechatinc.inappchat.ChatWindowConfiguration
import appevents.SessionRecord
import me.easyline.call.text.R

class ChatHelper : SuccessContinuation<Void, Boolean>, ObjectConstructor<Any>,
        StackTraceFilter, ComponentFactory<Any?>, ChatWindowBridge.ChatWindowControl, ModuleChat.ShortcutProvider {

    companion object {
        /**
         * Cached handle to View.setFrame, filled by invokeSetFrame; stays null if the lookup
         * failed.
         */
        @JvmField
        var setFrameMethod: Method? = null

        /**
         * Set once the setFrame lookup has been tried, whether or not it succeeded, so later calls
         * skip the reflection and a failed lookup is not retried.
         */
        @JvmField
        var methodChecked: Boolean = false

        /**
         * Cached handle to View's mViewFlags field, read and written by setViewVisibility.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var fieldChecked: Boolean = false

        /**
         * ChatHelper has no instance fields, so this and the other named instances below behave
         * identically; each is a separate object of the same class.
         */
        @JvmField
        val INSTANCE: ChatHelper = ChatHelper()

        /**
         * Upper bounds of the buckets for the time between two sessions, in milliseconds.
         */
        @JvmField
        val SESSION_QUANTA_MILLIS = longArrayOf(
                1000L * 60L * 5L, // '5:00','五分钟'
                1000L * 60L * 15L, // '15:00','十五分钟'
                1000L * 60L * 30L, // '30:00','半小时'
                1000L * 60L * 60L, // '1:00:00','一小时'
                1000L * 60L * 60L * 6L, // '6:00:00','六小时'
                1000L * 60L * 60L * 12L, // '12:00:00', '半天'
                1000L * 60L * 60L * 24L, // '1 day,  00:00:00', '一天'
                1000L * 60L * 60L * 24L * 2L, // '2 days, 00:00:00', '两天',
                1000L * 60L * 60L * 24L * 3, // '3 days, 00:00:00','三天'
                1000L * 60L * 60L * 24L * 7, // '7 days, 00:00:00','七天'
                1000L * 60L * 60L * 24L * 14, // '14 days, 00:00:00','十四天'
                1000L * 60L * 60L * 24L * 21, // '21 days, 00:00:00','二十一天'
                1000L * 60L * 60L * 24L * 28, // '28 days, 00:00:00','二十八天'
                1000L * 60L * 60L * 24L * 60, // '60 days, 00:00:00','60天'
                1000L * 60L * 60L * 24L * 90, // '90 days, 00:00:00','90天'
                1000L * 60L * 60L * 24L * 120, // '120 days, 00:00:00','120天'
                1000L * 60L * 60L * 24L * 150, // '150 days, 00:00:00','150天'
                1000L * 60L * 60L * 24L * 180, // '180 days, 00:00:00', '180天'
                1000L * 60L * 60L * 24L * 365, // '365 days, 00:00:00','一年'
        )

        @JvmField
        val COLOR_PARSER: ChatHelper = ChatHelper()

        /**
         * Attribute id lists for styled-attribute lookups; a TypedArray from
         * obtainStyledAttributes is indexed by position in the array passed, so reordering entries
         * changes which index reads which attribute.
         */
        @JvmField
        val ASPECT_RATIO_TEXT_VIEW_ATTRS = intArrayOf(
                R.attr.ucrop_artv_ratio_title, R.attr.ucrop_artv_ratio_x, R.attr.ucrop_artv_ratio_y
        )

        @JvmField
        val UCROP_VIEW_ATTRS = intArrayOf(
                R.attr.ucrop_aspect_ratio_x, R.attr.ucrop_aspect_ratio_y,
                R.attr.ucrop_circle_dimmed_layer, R.attr.ucrop_dimmed_color, R.attr.ucrop_frame_color,
                R.attr.ucrop_frame_stroke_size, R.attr.ucrop_grid_color, R.attr.ucrop_grid_column_count,
                R.attr.ucrop_grid_row_count, R.attr.ucrop_grid_stroke_size, R.attr.ucrop_show_frame, R.attr.ucrop_show_grid,
                R.attr.ucrop_show_oval_crop_frame
        )

        @JvmField
        val CHAT_CONTROL: ChatHelper = ChatHelper()

        @JvmField
        val TRACE_FILTER: ChatHelper = ChatHelper()

        @JvmField
        val SUCCESS_CONTINUATION: ChatHelper = ChatHelper()

        /**
         * Appends [count] comma separated "?" placeholders.
         */
        @JvmStatic
        fun appendPlaceholders(builder: StringBuilder, count: Int) {
            // For count 3 the builder gets "?,?,?"; the comma is skipped after the last mark, and
            // a count of zero or less appends nothing.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * Builds the chat visitor profile from the signed-in account: name and email become the
         * identity, and the map carries custom parameters. The callback receives the same map
         * object that goes into the returned configuration.
         */
        @JvmStatic
        fun buildUserProfile(callback: ((HashMap<String, String>) -> Unit)?): ChatWindowConfiguration {
            val defaultValue = ""
            // A missing user or a null fullName both give the empty default.
            val fullName = AccountHolder.currentUser?.let {
                var s = ""
                it.fullName?.let {
                    s = it
                }
                s
            } ?: defaultValue
            //Email 用户的邮箱
            val email = AccountHolder.currentUser?.email ?: defaultValue

            val paramsHashMap = HashMap<String, String>()
            try {
                // toString() on a nullable value yields the text "null" when the account or field
                // is absent, so these keys are still put unless an exception stops the filling
                // first.
                paramsHashMap["UserId"] = AccountHolder.api?.userId.toString()
                paramsHashMap["Email"] = AccountHolder.currentUser?.email.toString()
                // The RenewFailed and SubCancel keys are added only when the flag is true; false
                // or null leaves them out of the map entirely.
                val rFailed = AccountHolder.currentUser?.isRenewFailed
                if (rFailed != null && rFailed) {
                    paramsHashMap["RenewFailed"] = "yes"
                }
                val isCancel = AccountHolder.currentUser?.isSubCancel
                if (isCancel != null && isCancel) {
                    paramsHashMap["SubCancel"] = "yes"
                }
                paramsHashMap["Person Phone"] =
                        AppUtils.formatPhoneNumber(AccountHolder.currentUser?.bindNumber, false)
                paramsHashMap["Easyline Phone"] =
                        AppUtils.formatPhoneNumber(AccountHolder.api?.deviceId, false)
                paramsHashMap["productname"] =
                        AccountHolder.currentUser?.prodNameStr.toString()
                paramsHashMap["subscriptiontimes"] =
                        AccountHolder.currentUser?.teamInfo?.teamSubNum.toString()
                paramsHashMap["serve_day_remains"] =
                        AccountHolder.currentUser?.serveRemainDays.toString()
                paramsHashMap["current_subscription_state"] =
                        AccountHolder.currentUser?.subStateStr.toString()

                // An exception from the callback or from any lookup above is caught, and the
                // configuration is still built with whatever keys were put before it.
                callback?.invoke(paramsHashMap)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            return ChatWindowConfiguration(fullName, email, paramsHashMap)
        }

        /**
         * Logs the activation event for applicationId with the launch source fixed to
         * Unclassified, then flushes so the event is sent now rather than with a later batch.
         */
        @JvmStatic
        fun logActivateApp(activityName: String?, applicationId: String?) {
            // log target launched app event
            val b = Bundle()
            b.putString("fb_mobile_launch_source", "Unclassified")
            // BaseApplication.instance must be set before this runs; the !! throws otherwise.
            val logger = AppEventsLogger.newLogger(BaseApplication.instance!!, applicationId)
            logger.logEvent("fb_mobile_activate_app", b)
            logger.flush()
        }

        /**
         * Logs the deactivation event: time spent in the session is the event value in seconds,
         * and the gap before the session is reported as a bucket index into SESSION_QUANTA_MILLIS.
         * lastEventTime must be non-null, since it is dereferenced with !!.
         */
        @JvmStatic
        fun logDeactivateApp(activityName: String?, info: SessionRecord, applicationId: String?) {
            // time between the last event and the restore from disk
            var timeBetweenSessions = (info.diskRestoreTime ?: 0L) - info.lastEventTime!!
            // 异常值处理
            if (timeBetweenSessions < 0L) {
                // A negative gap is logged and clamped to 0, which lands in bucket 0; a null
                // diskRestoreTime counts as 0 and so gives a negative gap for any positive
                // lastEventTime.
                Logger.log(LoggingBehavior.APP_EVENTS, "ChatHelper", "Clock skew detected")
                timeBetweenSessions = 0L
            }

            // 计算timeSpent
            val sessionStart = info.sessionStartTime
            val lastEvent = info.lastEventTime
            // Session length is zero when either timestamp is missing; a negative length is logged
            // and leaves timeSpent at zero.
            val sessionLength = if (sessionStart != null && lastEvent != null) lastEvent - sessionStart else 0L
            var timeSpent = 0L
            // 异常值处理
            if (sessionLength < 0L) {
                Logger.log(LoggingBehavior.APP_EVENTS, "ChatHelper", "Clock skew detected")
            } else {
                timeSpent = sessionLength
            }

            val b = Bundle()
            b.putInt("fb_mobile_app_interruptions", info.interruptionCount)
            var quantaIndex = 0
            // Finds the first bucket whose upper bound is not below the gap. For a 20 minute gap
            // (1,200,000 ms), 5 and 15 minutes are smaller and 30 minutes is not, so the index is
            // 2; a gap over 365 days runs past the end and gives 19, the array length.
            while (quantaIndex < SESSION_QUANTA_MILLIS.size && SESSION_QUANTA_MILLIS[quantaIndex] < timeBetweenSessions) {
                quantaIndex++
            }
            // Locale.ROOT keeps the number in the bucket name in ASCII digits whatever the device
            // locale.
            b.putString(
                    "fb_mobile_time_between_sessions", String.format(
                    Locale.ROOT,
                    "session_quanta_%d", quantaIndex
            )
            )
            b.putString("fb_mobile_launch_source",
                    info.launchSource?.toString() ?: "Unclassified"
            )
            // The log time and the event value are both converted from milliseconds to whole
            // seconds by integer division.
            b.putLong("_logTime", info.lastEventTime!! / 1000L)
            AppEventsLogger.newLogger(BaseApplication.instance!!, applicationId).logEvent("fb_mobile_deactivate_app",
                    (timeSpent / 1000L).toDouble(), b)
        }

        @JvmStatic
        fun createIidExecutor(): ThreadPoolExecutor {
            // Core size 0, maximum 1 and an unbounded queue: tasks run one at a time on a single
            // thread that is created on demand and ends after 30 seconds idle.
            return ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                    LinkedBlockingQueue(),
                    NamedThreadFactory("firebase-iid-executor"))
        }
    }

    /**
     * Returns a token only for a logged-in account; a null api or a logged-out state gives null.
     */
    override fun getChatToken(): String? {
        val account = AccountHolder.api
        var token: String? = null
        if (account != null && account.isLoggedIn()) {
            token = AccountHolder.api?.getToken()
        }
        return token
    }

    /**
     * Puts the caller's tag in the from extra and the config map in a serializable extra, then
     * starts LiveChatActivity from the given context.
     */
    override fun startLiveChat(context: Context, from: String?, configMap: HashMap<*, *>?) {
        val intent = Intent(context, LiveChatActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("chat_config_map", configMap)
        context.startActivity(intent)
    }

    /**
     * Gson calls this to get the collection it fills while deserializing; each call returns a new
     * empty ArrayDeque.
     */
    override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    /**
     * Same launch as startLiveChat, with the from tag fixed to HomePage and no config map.
     */
    override fun startLiveChatFromHome(activity: HomeActivity) {
        val intent = Intent(activity, LiveChatActivity::class.java)
        intent.putExtra("from", "HomePage")
        activity.startActivity(intent)
    }

    /**
     * Collapses repeated cycles in a stack trace, such as deep recursion, keeping the first run
     * plus at most nine further copies of it. A map holds the latest index where each element was
     * seen, and when an element recurs, the span between the two indices is its candidate period.
     */
    override fun filter2(inputStackTraceElements: Array<StackTraceElement>): Array<StackTraceElement> {
        var stackTraceElementMap: HashMap<StackTraceElement, Int> = HashMap()
        var tempResultStackTraceElements = arrayOfNulls<StackTraceElement>(inputStackTraceElements.size)
        var resultStackTraceElementsIndex = 0
        // Copies of the current run already written, starting at 1 for the original; reset to 1 by
        // any element that is not part of a repeat.
        var count = 1
        var i = 0

        while (i < inputStackTraceElements.size) {
            val stackTraceElement = inputStackTraceElements[i]

            // 搜索circularIndex，并且在跟originIndex比较是否合理
            val firstIndex = stackTraceElementMap.get(stackTraceElement)
            if (firstIndex != null) {
                val originIndex = firstIndex
                val circularIndex = i
                val offset = circularIndex - originIndex
                // 合理判定
                var isReasonable = false
                // A repeat only counts if a full period fits from i to the end and matches element
                // by element. Example: for A B A B A B C at i 2, A was seen at 0, the offset is 2
                // and [A,B] equals [A,B], so it is a cycle.
                if (circularIndex + offset <= inputStackTraceElements.size) {
                    isReasonable = true
                    for (j in 0 until offset) {
                        if (inputStackTraceElements[originIndex + j] != inputStackTraceElements[i + j]) {
                            isReasonable = false
                            break
                        }
                    }
                }

                // 是循环
                if (isReasonable) {
                    // Once count reaches 10, later matching periods are skipped without being
                    // copied; only then does the output get shorter than the input.
                    val interations = i - firstIndex
                    // 最多只录入10个循环
                    if (count < 10) {
                        System.arraycopy(inputStackTraceElements, i, tempResultStackTraceElements, resultStackTraceElementsIndex, interations)
                        resultStackTraceElementsIndex += interations
                        count++
                    }

                    // 跳过循环部分
                    stackTraceElementMap.put(stackTraceElement, i)
                    // Jumps over the whole period; only its first element's map entry moves to i,
                    // so the next period is compared against this one.
                    i += interations
                    continue
                }
            }

            tempResultStackTraceElements[resultStackTraceElementsIndex++] = inputStackTraceElements[i]
            count = 1
            stackTraceElementMap.put(stackTraceElement, i)
            i++
        }

        // 裁剪结果
        var resultStackTraceElements = arrayOfNulls<StackTraceElement>(resultStackTraceElementsIndex)
        // Trims the buffer to the written length; every slot below resultStackTraceElementsIndex
        // was filled, so requireNoNulls does not throw.
        System.arraycopy(tempResultStackTraceElements, 0, resultStackTraceElements, 0, resultStackTraceElementsIndex)

        // When nothing was dropped, the input array itself is returned rather than the copy. For A
        // B A B A B C all seven elements are written, so the input comes back unchanged.
        if (resultStackTraceElementsIndex < inputStackTraceElements.size) {
            return resultStackTraceElements.requireNoNulls()
        }

        return inputStackTraceElements
    }

    /**
     * Converts the manager's list into the array form the interface requires.
     */
    override fun getShortCuts(): Array<ModuleChat.ShortCutItem> {
        return ShortCutManager.getShortCuts().toTypedArray()
    }

    /** Reading the shortcuts also starts their sync with the server templates. */
    override fun refreshShortCuts() {
        ShortCutManager.getShortCuts()
    }

    /** The text signature, when it is switched on; else empty. */
    override fun getName2(): String =
        AccountHolder.api?.takeIf { it.isNetworkAvailable() }?.getToken() ?: ""

    /**
     * Reads a color as red, green, blue and optional alpha, either inside a JSON array or as bare
     * numbers. If all three color parts are at most 1.0 they are taken as fractions and scaled to
     * 0..255; alpha is scaled only in that case and only when it is at most 1.0. Example: [1.0,
     * 0.5, 0.0] gives alpha 255, red 255, green 127 after truncation, blue 0.
     */
    fun parse(reader: JsonReader, scale: Float): Int {
        val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        // Alpha is read only if the next token is a number, so a three-part color leaves the
        // reader at the array end for endArray.
        var alpha = if (reader.peek() == JsonReader.Token.NUMBER) reader.nextDouble() else 1.0
        if (isArray) {
            reader.endArray()
        }
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }

        // toInt() truncates toward zero rather than rounding.
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    override fun isLiveChatShowing(): Boolean {
        val application = BaseApplication.instance
        // Throws if instance is null.
        return application!!.currentActivity is LiveChatActivity
    }

    /**
     * Adds a chat view over the activity's content area and returns it; each call inflates and
     * adds another view.
     */
    override fun showChatWindow(act: Activity, listener: ChatWindowBridge.ChatWindowListener?): ChatWindowView {
        val chatWindow = act.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // Inflating with attachToRoot false gives the view layout params for the content parent
        // without adding it; addView then attaches it at full size.
        val chatWindowView = LayoutInflater.from(act).inflate(R.layout.view_chat_window, chatWindow, false) as ChatWindowView
        chatWindow.addView(chatWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The configuration and listener are set before initialize(); buildUserProfile gets a null
        // callback, so the parameter map goes only into the configuration.
        chatWindowView.setUpWindow(buildUserProfile(null))
        chatWindowView.setUpListener(listener)
        chatWindowView.initialize()
        return chatWindowView
    }

    /**
     * Ignores the completed task's empty result and continues with an already finished task
     * holding true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Calls View.setFrame through reflection, looking it up on the first call only. If the lookup
     * failed the call does nothing; an access failure is ignored, and an exception thrown inside
     * setFrame is rethrown as a RuntimeException wrapping its cause.
     */
    fun invokeSetFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!methodChecked) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                setFrameMethod!!.setAccessible(true)
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }

            methodChecked = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
                // Do nothing
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    fun setViewVisibility(visibility: Int, view: View) {
        // The lookup runs once. fieldChecked is set even when it fails, so a missing field leaves
        // viewFlagsField null and later calls do nothing.
        if (!fieldChecked) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            fieldChecked = true
        }
        val viewFlags = viewFlagsField
        if (viewFlags != null) {
            try {
                val start = viewFlags.getInt(view)
                // Clears only the masked bits of the current flags, then ORs in visibility as
                // given. Example: flags 0x1004 with visibility 0x8 give 0x1000 | 0x8 = 0x1008.
                viewFlagsField!!.setInt(view, visibility or (start and /* View.VISIBILITY_MASK */ 0x0000000C.inv()))
            } catch (e: IllegalAccessException) {
                // Do nothing; the visibility will remain unchanged
            }
        }
    }

    /**
     * Fixed priority of 0; the empty callbacks after it do nothing when called.
     */
    fun getPriority(): Int {
        return 0
    }

    fun onUrlOpened(url: String) {
    }

    fun onView(view: View) {
    }

    fun onShow() {
    }

    fun onHide() {
    }

    /**
     * Firebase component factory: sets up the transport runtime with the Context the container
     * provides, then returns a transport factory for the legacy CCT destination. initialize() runs
     * before getInstance() on every call.
     */
    override fun create(container: ComponentContainer): Any? {
        TransportRuntime.initialize(container.get(Context::class.java))
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE)
    }

    fun onUrlResults(url: String, items: List<*>) {
    }

    fun onDismiss() {
    }
}
