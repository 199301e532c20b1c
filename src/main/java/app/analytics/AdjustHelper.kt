/*
 * Sends numbered events to the Adjust SDK and stores Adjust attribution results in Analytics
 * preferences. sendEvent copies the caller's parameters, fills in defaults for device, user,
 * channel, time and user type, then attaches them all as callback parameters. onAttributionChanged
 * and attributionTimeoutTask write the same "adjust_report_content" key under "sp_core_analyse".
 * The callback cancels the pending task on UiTaskQueue.mainHandler, so a late timeout cannot
 * replace a real attribution with "TimeOut".
 */
package app.analytics

import android.app.Application
import app.chat.util.Analytics
import app.chat.ui.CommonUtils
import app.config.UserSessionState
import app.hub.AccountHolder
import app.messaging.network.TpClientManager
import me.syvovik.core.account.login.model.UserInfo
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.OnAttributionChangedListener
import app.hub.UiTaskQueue
import com.tz.android.businessline.core.model.response.hasSubscribed
import com.tz.android.businessline.core.model.response.isBoss
import com.tz.android.businessline.core.model.response.isInTeam
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject

object AdjustHelper : OnAttributionChangedListener {
    internal var application: Application? = null
    /**
     * 统计数据
     */
    fun sendEvent(eventName: Int, map: Map<String, String>?) {
        try {
            // The copy leaves the caller's map untouched. Each default below is added only when
            // the key is absent, so values passed by the caller always win.
            val newMap: MutableMap<String, String> = HashMap()
            if (null != map) {
                newMap.putAll(map)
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
                // Falls back to "Organic" both when the preference is missing and when the lookup
                // returns null.
                val userNetwork = Analytics.getString("adjust_UserNetwork", "Organic")
                newMap["Channel"] = userNetwork ?: "Organic"
            }
            if (!newMap.containsKey("Timeperiod")) {
                try {
                    // A new formatter is made on each call and uses the device's default time
                    // zone, giving values such as "2024-01-31 13:05:09".
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    newMap["Timeperiod"] = sdf.format(Date()).toString()
                } catch (e: Exception) {
                }
            }
            val user = AccountHolder.currentUser
            if (user != null) {
                try {
                    // The checks run in a fixed order: boss, then subscriber, then team member,
                    // then the fallback. A boss who also has a subscription is therefore tagged
                    // "teamer".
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
            //上报事件及参数
            try {
                TZLog.i("analyse.SDKHelper4Adjust", "sendEvent eventName=" + eventName + " eventValue=" + CommonUtils.toJsonTree(newMap))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            // The event token is the decimal text of the code, so 123 becomes "123".
            val adjustEvent = AdjustEvent(eventName.toString())
            for ((key, value) in newMap) {
                adjustEvent.addCallbackParameter(key, value)
            }
            // Revenue is set only when "price" is present. The price also stays in the callback
            // parameters, and the currency is null when "currency" is absent.
            if (newMap.containsKey("price")) {
                adjustEvent.setRevenue(newMap["price"]!!.toDouble(), newMap["currency"])
            }
            Adjust.trackEvent(adjustEvent)
        } catch (exception: Throwable) {
            TZLog.e("analyse.SDKHelper4Adjust", "sendEvent error=" + exception.message)
        }

    }

    /**
     * Copies each attribution field into JSON. A null field leaves its key out, because
     * JSONObject.put with a null value removes the name.
     */
    fun attributionToJson(attribution: AdjustAttribution): JSONObject {
        val json = JSONObject()
        json.put("tracker_token", attribution.trackerToken)
        json.put("tracker_name", attribution.trackerName)
        json.put("network", attribution.network)
        json.put("campaign", attribution.campaign)
        json.put("adgroup", attribution.adgroup)
        json.put("creative", attribution.creative)
        json.put("click_label", attribution.clickLabel)
        json.put("adid", attribution.adid)
        json.put("cost_type", attribution.costType)
        try {
            // JSONObject rejects NaN and infinite numbers. A NaN amount is therefore stored as the
            // string "NAN", and any other rejected amount is stored as "???".
            json.put("cost_amount", attribution.costAmount?.toDouble())
        } catch (e: Throwable) {
            if (attribution.costAmount.toDouble().isNaN()) {
                json.put("cost_amount", "NAN")
            } else {
                json.put("cost_amount", "???")
            }
        }

        json.put("cost_currency", attribution.costCurrency)
        return json
    }

    /**
     * Records the attribution as the report content and drops the pending time-out task.
     */
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        UiTaskQueue.mainHandler.removeCallbacks(attributionTimeoutTask)
        Analytics.putString("sp_core_analyse", "adjust_report_content", attributionToJson(attribution).toString())
    }

    /**
     * Writes "TimeOut" under the same key that onAttributionChanged uses, so whichever of the two
     * writes last decides the stored content.
     */
    internal var attributionTimeoutTask: Runnable = object : Runnable {
        override fun run() {
            TZLog.i("analyse.SDKHelper4Adjust", "attributionChangedTimeOutTask")
            Analytics.putString("sp_core_analyse", "adjust_report_content", "TimeOut")
            
        }
    }
}
