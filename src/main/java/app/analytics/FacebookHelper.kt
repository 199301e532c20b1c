/*
 * Handles Facebook's deferred app-link result and sends app events through the Facebook SDK. When
 * the link result arrives, Analytics is committed and a preference flag is checked; if it is
 * unset, FbReportRunnable waits until the connection is logged in, then passes the link URL (or a
 * placeholder) to AdReporter.reportDeepLink and saves it in Analytics. sendEvent adds the same
 * defaults as AdjustHelper, copies everything into a Bundle and logs through logger. logger must
 * be assigned before the first event; otherwise the error is caught and only logged.
 */
package app.analytics

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import app.billing.StringUtils
import app.chat.util.Analytics
import app.config.ConnectionManager2
import app.config.UserSessionState
import b3.EnumNameMapper
import app.hub.AccountHolder
import app.hub.UiTaskQueue
import app.messaging.network.TpClientManager
import me.syvovik.core.account.login.model.UserInfo
import app.prefs.PreferenceStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.tz.android.businessline.core.model.response.hasSubscribed
import com.tz.android.businessline.core.model.response.isBoss
import com.tz.android.businessline.core.model.response.isInTeam
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import me.syvovik.app.im.log.TZLog

object FacebookHelper : AppLinkData.CompletionHandler {
    private val TAG = StringUtils.newBuilder("analyse.").append(FacebookHelper::class.java.simpleName).toString()
    internal var application: Application? = null

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        var url: String? = null
        if (null != appLinkData) {
            url = appLinkData.targetUri.toString()
            TZLog.i(TAG, StringUtils.newBuilder("onDeferredAppLinkDataFetched url = ").append(url).toString())
        } else {
            TZLog.i(TAG, "onDeferredAppLinkDataFetched appLinkData = null")
        }
        //数据持久化
        Analytics.commit()

        // The flag defaults to false when absent, and this object never writes it.
        val hasReport = PreferenceStore.Holder.instance.getBoolean("sp_fb_report_file", "sp_fb_report_after_register_key", false)
        TZLog.d(TAG, "AdReport, report FB before register and hasReport=$hasReport")
        if (!hasReport) {
            // run() is called directly, so the first login check happens on the calling thread.
            // Only later retries are posted to the main handler.
            FbReportRunnable(url).run()
        }
    }

    /**
     * facebook log
     */
    internal lateinit var logger: AppEventsLogger

    /**
     * 统计数据
     */
    @JvmStatic
    fun sendEventByCode(eventName: Int, map: Map<String, *>?) {
        // Converts the numeric code to a name through EnumNameMapper.eventName, then follows the
        // string path.
        sendEvent(EnumNameMapper.eventName(eventName), map)
    }

    @JvmStatic
    fun sendEvent(eventName: String, map: Map<String, *>?) {
        try {
            val newMap: MutableMap<String, String> = HashMap()
            if (map != null) {
                // Values are turned into text with toString(), so a null value becomes the string
                // "null".
                map.forEach { (key, value) -> newMap[key] = value.toString() }
            }
            if (!newMap.containsKey("deviceId")) {
                val deviceId = TpClientManager.getInstance().getDeviceId()
                newMap["deviceId"] = deviceId.orEmpty()
            }
            if (!newMap.containsKey("userId")) {
                val userId = UserInfo.userID.orEmpty()
                newMap["userId"] = userId
            }
            if (!newMap.containsKey("Channel")) {
                val userNetwork = Analytics.getString("adjust_UserNetwork", "Organic")
                newMap["Channel"] = userNetwork ?: "Organic"
            }
            if (!newMap.containsKey("Timeperiod")) {
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    newMap["Timeperiod"] = sdf.format(Date()).toString()
                } catch (e: Exception) {
                }
            }
            val user = AccountHolder.currentUser
            if (user != null) {
                try {
                    // The same priority as the Adjust helper applies: boss, subscriber, team
                    // member, then the fallback.
                    if (user.isBoss) {
                        if (!newMap.containsKey("UserType")) {
                            newMap["UserType"] = "teamer"
                        }
                    } else if (user.hasSubscribed()) {
                        if (!newMap.containsKey("UserType")) {
                            newMap["UserType"] = "subscribe"
                        }
                    } else if (user.isInTeam) {
                        if (!newMap.containsKey("UserType")) {
                            newMap["UserType"] = "Teammember"
                        }
                    } else {
                        if (!newMap.containsKey("UserType")) {
                            newMap["UserType"] = "uesr"
                        }
                    }
                } catch (e: Exception) {
                }
            }
            val paramsBundle = Bundle()
            for ((key, value) in newMap) {
                // Every key and value is stored as a String parameter.
                paramsBundle.putString(StringUtils.newBuilder("").append(key).toString(), value.toString())
            }
            //上报事件及参数
            if (newMap.containsKey("fb_price")) {
                // When fb_price is present, it is parsed as a double and sent as the event's value;
                // otherwise the event is sent without a value.
                logger.logEvent(eventName, newMap["fb_price"]!!.toDouble(), paramsBundle)
            } else {
                logger.logEvent(eventName, paramsBundle)
            }
            // Flushes after each event, asking the SDK to send its queued events now instead of
            // waiting for its own schedule.
            logger.flush()

        } catch (exception: Throwable) {
            // Catches everything, including an unassigned logger and a non-numeric fb_price; the
            // event is then dropped and only logged.
            TZLog.e(TAG, StringUtils.newBuilder("sendEvent error=").append(exception.message).toString())
        }

    }

    /**
     * Reposts itself on the main handler every 500 ms for as long as the connection is not logged
     * in. There is no retry limit.
     */
    internal class FbReportRunnable(private val url: String?) : Runnable {
        override fun run() {
            if (!ConnectionManager2.ConnectionHolder.instance.isLoggedInState()) {
                UiTaskQueue.mainHandler.postDelayed(this, 500)
            } else {
                // A null or empty URL is replaced by "idfa=info_not_ad_user". The content is
                // therefore never empty, and reportDeepLink always sends it.
                val reportContent = if (TextUtils.isEmpty(this.url)) "idfa=info_not_ad_user" else this.url!!
                AdReporter.reportDeepLink(9, "FBDeepLink", reportContent)

                //数据持久化
                Analytics.putString("sp_core_analyse", "fb_report_content", reportContent)
            }
        }
    }
}
