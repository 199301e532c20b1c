/*
 * Fills the business-hour settings screen once its data is loaded. The hours come from the server,
 * or else from a local cache or defaults. A deep copy of them is kept as the baseline that
 * BusinessHourCloseAction compares against. The greeting label is tied to a voicemail item, which
 * is registered first if the server names an unknown one. The hours then drive the switch, weekday
 * and timezone widgets.
 */
package app.setting.tasks

import android.view.View

import com.tz.android.businessline.setting.BusinessHourSettingActivity

import com.tz.android.businessline.core.model.response.BusinessHourResponse
import com.tz.android.businessline.core.model.response.isEnabled
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView4
import com.tz.android.businessline.widget.WeekDaySelectView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.isSuccess
import app.chat.util.Analytics
import app.api.ApiService2
import app.hub.AccountHolder
import app.hub.VoiceMailItem
import app.hub.ModuleSetting.VoiceMailManager
import app.hub.GreetingNameProvider
import app.util4.UsTimeZone
import json.JsonMapper

private suspend fun BusinessHourSettingActivity.loadBusinessHours(coroutineScope: CoroutineScope) {
    showDialog()

    val deviceId = AccountHolder.current?.deviceId.orEmpty()
    val resp = ApiService2.getVoicemailHours(deviceId)

    dismissDialog()
    // Stored even when the call failed, so later checks here see a null response.
    businessHourResponse = resp?.data

    // Server hours are used only when the response exists, reports success and carries
    // businessHours; any other case takes the fallback branch.
    val hours: BusinessHourResponse.BusinessHours = if (resp != null && resp.isSuccess() && resp.data?.businessHours != null) {
        resp.data?.businessHours!!
    } else {
        RtProperties.put("noBusinessHourSettingOnSvr", true)
        // Fall back to the cached setting, or to the defaults
        try {
            val jsonStr = Analytics.getString("business_hour_cache", "")
            // A null parse result and any exception both end in the default hours.
            JsonMapper().fromJson(jsonStr, BusinessHourResponse.BusinessHours::class.java) ?: createDefaultBusinessHours()
        } catch (e: Exception) {
            createDefaultBusinessHours()
        }
    }.also {
        businessHourSetting = it
        // Whatever the source, the chosen hours are written back to the cache, so the next failed
        // load reuses them.
        Analytics.put(JsonMapper().toJson(businessHourSetting), "business_hour_cache")
        TZLog.d("BusinessHourSettingActivity", "businessHourSetting = $businessHourSetting")
    }
    // copy() alone would share the day objects, so the days are copied too; otherwise edits to a
    // day would also change the baseline and hide the change from the close check.
    originalBusinessHours = businessHourSetting.copy()
    originalBusinessHours?.days = businessHourSetting.days.map { it.copy() }

    // Shows the matching greeting and tells whether one was found
    fun selectDefaultVoicemail(): Boolean {
        val greeting = businessHourResponse
        VoiceMailManager.initVoiceMailList(greeting?.voicemailId, greeting?.defaultGreetings == 1)
        val voiceMails = VoiceMailManager.listVoiceMails()
        var found = false
        if (businessHourResponse?.defaultGreetings == 1) {
            voiceMails.find { it.isNew }?.let {
                (findViewById<View>(R.id.layout_voice_greeting) as SettingItemView2).value = it.title
                found = true
            }
        } else voiceMails.find { it.url == businessHourResponse?.voicemailId }?.let {
            (findViewById<View>(R.id.layout_voice_greeting) as SettingItemView2).value = it.title
            found = true
        }
        return found
    }

    var found = selectDefaultVoicemail()
    if (!found) {
        // With no voicemailId, default greetings are forced and the search is retried.
        if (businessHourResponse?.voicemailId == null) {
            businessHourResponse?.defaultGreetings = 1
            found = selectDefaultVoicemail()
        } else {
            // The server names a voicemail that is not in the local list, so it is counted and
            // saved as a new item with that id as its url, and then selected.
            val voicemailId = businessHourResponse?.voicemailId!!
            Analytics.put(Analytics.getInt("VoiceMailManagerUnknownCount", 0) + 1, "VoiceMailManagerUnknownCount")
            val voicemailItem = VoiceMailItem(System.currentTimeMillis())
            val repeat = Ref.BooleanRef()
            val getVoicemailName = GreetingNameProvider(voicemailItem, repeat)
            var name = getVoicemailName()
            // The provider is asked again for a name for as long as it sets repeat.
            while (repeat.element) {
                repeat.element = false
                name = getVoicemailName()
            }
            voicemailItem.title = name
            voicemailItem.url = voicemailId
            VoiceMailManager.saveVoiceMail(voicemailItem)
            found = selectDefaultVoicemail()
        }
    }

    // Clicking the switch turns the business-hours view on, and then each enabled day is marked in
    // the weekday selector.
    if (businessHourSetting.isEnabled) {
        (findViewById<View>(R.id.business_hours) as SettingItemView4).performClick()
        businessHourSetting.days.forEach {
            if (it.isEnabled) {
                (findViewById<View>(R.id.select_day_of_week) as WeekDaySelectView).setDayEnabled(it.day, true)
            }
        }
    }

    if (businessHourSetting.isEnabled) {
        Analytics.put(true, "${AccountHolder.current?.username}_BusinessHourTurnOn")
    } else {
        Analytics.remove("${AccountHolder.current?.username}_BusinessHourTurnOn")
    }

    // Same matching rule as selectDefaultVoicemail, except that every match is written, so the
    // last one wins, and a null title shows as empty.
    if (businessHourResponse?.defaultGreetings == 1) {
        VoiceMailManager.listVoiceMails().forEach {
            if (it.isNew) (findViewById<View>(R.id.layout_voice_greeting) as SettingItemView2).value = it.title ?: ""
        }
    } else {
        VoiceMailManager.listVoiceMails().forEach {
            if (it.url == businessHourResponse?.voicemailId) (findViewById<View>(R.id.layout_voice_greeting) as SettingItemView2).value = it.title ?: ""
        }
    }

    // The stored abbreviation is matched against the US zones; when none matches, the device's
    // zone is used.
    val timezone = UsTimeZone.values().find { it.abbreviation == businessHourSetting.timezone }
    val newTimezoneValue = timezone ?: getDeviceTimeZone()
    selectedTimeZone = newTimezoneValue
    (findViewById<View>(R.id.layout_timezone) as SettingItemView2).value = selectedTimeZone.displayName
}

/**
 * Lets the loading routine be passed around as a suspend function of a CoroutineScope.
 */
class BusinessHoursLoadCoroutine(private val activity: BusinessHourSettingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadBusinessHours(scope)
}
