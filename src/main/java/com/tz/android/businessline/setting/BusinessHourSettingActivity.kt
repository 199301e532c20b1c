/*
 * Business hours settings screen: a switch turns the schedule on or off, and rows cover voice
 * greeting, time zone, weekdays and start and end times. onCreate wires the rows to listener
 * objects, disables the fields, assigns a default schedule to businessHourSetting, then starts a
 * load coroutine on the main dispatcher, which onDestroy cancels. The time zone and greeting
 * pickers report back through onActivityResult. Day times are kept in GMT and shown in the
 * selected zone, so a zone change re-encodes them. On back, the working copy is compared with
 * originalBusinessHours and the response's voicemail id to decide between leaving and prompting to
 * save.
 */
package com.tz.android.businessline.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui2.BaseChatActivity
import app.account.NavClickListener
import app.dialog.AlertDialog2
import app.hub.AccountHolder
import app.hub.VoiceMailItem
import app.media2.NumberHelper
import app.setting.tasks.BackPressedAction
import app.setting.tasks.BusinessHourActionListener
import app.setting.tasks.BusinessHourClickListener2
import app.setting.tasks.BusinessHourClickListener3
import app.setting.tasks.BusinessHourClickListener4
import app.setting.tasks.BusinessHourCloseAction
import app.setting.tasks.BusinessHoursLoadCoroutine
import app.setting.tasks.DaySelectedHandler
import app.util4.UsTimeZone
import com.tz.android.businessline.core.model.response.BusinessHourResponse
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.getGmtTime
import com.tz.android.businessline.core.model.response.getLocalEndTime
import com.tz.android.businessline.core.model.response.getLocalStartTime
import com.tz.android.businessline.core.model.response.voiceMailId
import com.tz.android.businessline.core.model.response.isEnabled
import com.tz.android.businessline.core.model.response.setGmtEndTime
import com.tz.android.businessline.core.model.response.setGmtStartTime
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView4
import com.tz.android.businessline.widget.SettingItemView5
import com.tz.android.businessline.widget.WeekDaySelectView
import com.tz.lib.widget.TZUIToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import java.util.TimeZone

/**
 * Most row listeners are shared classes that take this activity and a small integer, so the same
 * class serves different rows.
 */
class BusinessHourSettingActivity : BaseChatActivity() {

    /**
     * Stays null until assigned elsewhere; while null, getVoiceMailId returns null unless a
     * greeting item has been picked.
     */
    @JvmField var businessHourResponse: BusinessHourResponse? = null
    /**
     * Baseline for the unsaved-changes check in onBackPressed; while it is null that equality
     * fails, so back always shows the save dialog.
     */
    var originalBusinessHours: BusinessHourResponse.BusinessHours? = null
    /**
     * Working copy edited by the rows; lateinit because setFieldsEnabled runs in onCreate before
     * the default is assigned.
     */
    lateinit var businessHourSetting: BusinessHourResponse.BusinessHours
    var voiceMailItem: VoiceMailItem? = null
    /**
     * Hour and minute pairs in 24-hour form; both arrays start empty, so the update*TimeView
     * methods need two entries before they are called.
     */
    @JvmField var startTime = intArrayOf()
    @JvmField var endTime = intArrayOf()
    var defaultTimeZone: UsTimeZone = UsTimeZone.NEW_YORK
    /**
     * Initialized from defaultTimeZone once, at construction; later changes to defaultTimeZone do
     * not move it.
     */
    @JvmField var selectedTimeZone: UsTimeZone = defaultTimeZone
    @JvmField var pendingAction: Int = 0
    /**
     * Kept so onDestroy can cancel the load, whose Main-dispatcher scope is not tied to the
     * activity lifecycle.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_business_hour)
        findViewById<TZUIToolbar>(R.id.toolbar_business_hour_setting)
                .setOnLeftMenuClickListener(BackPressedAction(this))
        findViewById<TZUIToolbar>(R.id.toolbar_business_hour_setting)
                .setOnRightMenuClickListener(BusinessHourCloseAction(this))
        findViewById<SettingItemView4>(R.id.business_hours).setOnClickListener { switchBusinessHours() }
        findViewById<SettingItemView2>(R.id.layout_voice_greeting).setOnClickListener(BusinessHourClickListener4(this, 0))
        findViewById<SettingItemView2>(R.id.layout_timezone).setOnClickListener(BusinessHourClickListener2(this, 1))
        findViewById<SettingItemView5>(R.id.tv_day_of_week).style = SettingItemView5.Style.CantBeEdit
        findViewById<WeekDaySelectView>(R.id.select_day_of_week).onDaySelected = DaySelectedHandler(this)
        findViewById<SettingItemView4>(R.id.layout_day_setting).setOnClickListener(BusinessHourClickListener3(this, 1))
        findViewById<SettingItemView2>(R.id.layout_start_time).setOnClickListener(BusinessHourActionListener(this, 1))
        findViewById<SettingItemView2>(R.id.layout_end_time).setOnClickListener(BusinessHourClickListener4(this, 1))

        // Fields start disabled, which matches the default schedule's enable value of 0.
        setFieldsEnabled(false)

        // Assigned before the load starts, so the coroutine and listeners never see the lateinit
        // field unset.
        businessHourSetting = createDefaultBusinessHours()

        loadJob = CoroutineScope(Dispatchers.Main).launch(block = BusinessHoursLoadCoroutine(this))
    }

    override fun onDestroy() {
        loadJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        RtProperties.rmv("layout_voice_greeting_click")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picker results change nothing, whichever request they answer.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            1000 -> {
                val timeZoneId = data?.getStringExtra("timeZoneId") ?: ""
                val oldTimeZone = selectedTimeZone
                // An absent extra or an unmatched abbreviation falls back to defaultTimeZone, not
                // to the previous selection.
                selectedTimeZone = UsTimeZone.values().find { it.abbreviation == timeZoneId } ?: defaultTimeZone
                val settingTimeZone = findViewById<SettingItemView2>(R.id.layout_timezone)
                settingTimeZone.value = selectedTimeZone.displayName
                businessHourSetting.timezone = selectedTimeZone.abbreviation

                // Re-encoding only on a real change keeps GMT times untouched when the same zone
                // is picked again.
                if (selectedTimeZone != oldTimeZone) {
                    updateTimeZone(oldTimeZone, selectedTimeZone)
                }
            }

            1001 -> {
                val json = data?.getStringExtra("voiceMailItem")
                if (json != null) {
                    // fromJson runs before the field is replaced, so a parse failure keeps the
                    // previously picked item.
                    runCatching {
                        val voiceMailItem = VoiceMailItem()
                        voiceMailItem.fromJson(json)
                        this.voiceMailItem = voiceMailItem
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
                val settingVoiceGreeting = findViewById<SettingItemView2>(R.id.layout_voice_greeting)
                // Runs even when no JSON came back, showing the earlier item's title or a blank
                // label.
                settingVoiceGreeting.value = voiceMailItem?.title ?: ""
            }
        }
    }

    override fun onBackPressed() {
        kotlin.runCatching {
            // Leaves without a prompt only when both the hours and the resolved voicemail id match
            // what was loaded.
            val result = businessHourSetting == originalBusinessHours &&
                    getVoiceMailId() == (businessHourResponse?.voiceMailId)
            if (result.not()) {
                showSaveDialog()
            } else {
                finish()
            }
        }.onFailure {
            it.printStackTrace()
            super.onBackPressed()
        }
    }

    /**
     * Converts 24-hour values to 12-hour text with a zero-padded minute and an unpadded hour: (0,
     * 5) gives "12:05 AM", (12, 0) gives "12:00 PM", (13, 30) gives "1:30 PM".
     */
    fun formatTime(hour: Int, minute: Int): String {
        return when {
            hour == 0 -> "12:${if (minute < 10) "0$minute" else minute.toString()} AM"
            hour == 12 -> "12:${if (minute < 10) "0$minute" else minute.toString()} PM"
            hour > 12 -> "${hour - 12}:${if (minute < 10) "0$minute" else minute.toString()} PM"
            hour < 12 -> "$hour:${if (minute < 10) "0$minute" else minute.toString()} AM"
            else -> ""
        }
    }

    fun updateStartTimeView() {
        val settingStartTime = findViewById<SettingItemView2>(R.id.layout_start_time)
        settingStartTime.value = formatTime(startTime[0], startTime[1])
    }

    fun updateEndTimeView() {
        val settingEndTime = findViewById<SettingItemView2>(R.id.layout_end_time)
        settingEndTime.value = formatTime(endTime[0], endTime[1])
    }

    /** The business hours switch: turns the hours on or off, and the fields with them (saved on leaving). */
    fun switchBusinessHours() {
        val switch = findViewById<SettingItemView4>(R.id.business_hours)
        // The switch is toggled first, so the value read below is the new state.
        switch.value = !switch.value
        // Stored as 1 or 0, the same encoding createDefaultBusinessHours uses.
        businessHourSetting.enable = if (switch.value) 1 else 0
        setFieldsEnabled(switch.value)
    }

    fun setFieldsEnabled(enabled: Boolean) {
        // Only the week day view is dimmed to 0.6 alpha; the other rows rely on their own enable
        // flag.
        val alpha = if (enabled) 1.0f else 0.6f
        findViewById<SettingItemView2>(R.id.layout_voice_greeting).enable = enabled
        findViewById<SettingItemView2>(R.id.layout_timezone).enable = enabled
        findViewById<SettingItemView5>(R.id.tv_day_of_week).enable = enabled
        findViewById<SettingItemView4>(R.id.layout_day_setting).enable = enabled
        findViewById<SettingItemView2>(R.id.layout_start_time).enable = enabled
        findViewById<SettingItemView2>(R.id.layout_end_time).enable = enabled
        findViewById<WeekDaySelectView>(R.id.select_day_of_week).alpha = alpha
        findViewById<WeekDaySelectView>(R.id.select_day_of_week).setItemClickable(enabled)
        // Called from onCreate before the default settings are assigned
        if (::businessHourSetting.isInitialized) {
            // Marks every enabled day on the week view whether fields are being enabled or
            // disabled; this loop never clears a day.
            for (daySetting in businessHourSetting.days) {
                if (daySetting.isEnabled) {
                    findViewById<WeekDaySelectView>(R.id.select_day_of_week).setDayEnabled(daySetting.day, true)
                }
            }
        }
        // The tip area shows only while the schedule is on.
        findViewById<ConstraintLayout>(R.id.tip_area).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so it closes only through its
     * Save or Cancel listener.
     */
    fun showSaveDialog() {
        val title = getString(R.string.save_settings)
        val message = getString(R.string.save_setting_desc)
        val positiveListener = BusinessHourClickListener2(this, 0)
        val positiveText = getString(R.string.Save)
        val negativeListener = BusinessHourClickListener3(this, 0)
        val negativeText = getString(R.string.cancel)
        val dialog = AlertDialog2(this)
        dialog.title = title
        dialog.message = message
        dialog.contentView = null
        dialog.closeIconResId = null
        dialog.showCloseIcon = false
        dialog.cancelable = false
        dialog.canceledOnTouchOutside = false
        dialog.positiveText = positiveText
        dialog.negativeText = negativeText
        dialog.hideBottomBackground = false
        dialog.closeClickListener = null
        dialog.positiveListener = positiveListener
        dialog.negativeListener = negativeListener
        dialog.showInput = false
        dialog.inputText = null
        dialog.maxInputLength = null
        dialog.cancelable = false
        dialog.show()
    }

    /**
     * Requires a current account with a device id; the !! throws otherwise.
     */
    fun showVoicemailWarning() {
        TZLog.d("BusinessHourSettingActivity", "businessHourSetting = $businessHourSetting")

        val deviceId = AccountHolder.current?.deviceId
        NumberHelper.queryNumberInfo(deviceId!!) { info: NumberInfo? ->
            val isVoicemailEnabled = info?.voiceMailInfo?.useVoicemail == 1
            val isBusinessHoursEnabled = businessHourSetting.isEnabled

            // Warns only when business hours are on but voicemail is off; in every other case the
            // save task starts straight away.
            if (isBusinessHoursEnabled && !isVoicemailEnabled) {
                val msg = getString(R.string.voicemail_closed_desc)
                val gotoSetup = BusinessHourActionListener(this, 2)
                val positiveText = getString(R.string.set_voicemail)
                val cancelAction = NavClickListener(2)
                val cancelLabel = getString(R.string.cancel)
                val dialog = AlertDialog2(this)
                dialog.title = null
                dialog.message = msg
                dialog.contentView = null
                dialog.closeIconResId = null
                dialog.showCloseIcon = false
                dialog.cancelable = false
                dialog.canceledOnTouchOutside = false
                dialog.positiveText = positiveText
                dialog.negativeText = cancelLabel
                dialog.hideBottomBackground = false
                dialog.closeClickListener = null
                dialog.positiveListener = gotoSetup
                dialog.negativeListener = cancelAction
                dialog.showInput = false
                dialog.inputText = null
                dialog.maxInputLength = null
                dialog.cancelable = false
                dialog.show()
            } else {
                CoroutineScope(Dispatchers.Main).launch(block = SaveBusinessHoursTask(this))
            }
        }
    }

    /**
     * Matches the device zone's short standard-time name, daylight=false, against each UsTimeZone
     * gmtOffset; even during daylight time the standard name is used, and no match gives
     * defaultTimeZone.
     */
    fun getDeviceTimeZone(): UsTimeZone {
        val currentTimeZone = TimeZone.getDefault()
        val gmtOffset = currentTimeZone.getDisplayName(false, TimeZone.SHORT)
        TZLog.d("BusinessHourSettingActivity", "device timezone: $gmtOffset")
        return UsTimeZone.values().find { it.gmtOffset == gmtOffset } ?: defaultTimeZone
    }

    /**
     * Builds a disabled schedule with all seven days enabled from 9:00 to 17:00 in the device
     * zone, stored as GMT.
     */
    fun createDefaultBusinessHours(): BusinessHourResponse.BusinessHours {
        val startHour = 9
        val startMinute = 0
        val endHour = 17
        val endMinute = 0
        val daySettings = mutableListOf<BusinessHourResponse.BusinessHours.DaySetting>()
        val usTimeZone = getDeviceTimeZone()
        // GMT values are derived from local time in the device zone, which is also the stored
        // zone.
        val startTimeGmt = getGmtTime(startHour, startMinute, usTimeZone)
        val endTimeGmt = getGmtTime(endHour, endMinute, usTimeZone)
        // All days
        for (i in 0..6) {
            daySettings.add(BusinessHourResponse.BusinessHours.DaySetting(1, i, startTimeGmt, endTimeGmt))
        }
        // getDeviceTimeZone is called again here, so the stored zone matches the one used above
        // unless the device zone changes in between.
        return BusinessHourResponse.BusinessHours(0, getDeviceTimeZone().abbreviation, daySettings)
    }

    /**
     * Precedence: a picked item's url, then null when the response uses default greetings, then
     * the response's stored voicemailId; a null response gives null.
     */
    fun getVoiceMailId(): String? {
        val item = voiceMailItem
        return if (item != null) {
            item.url
        } else if (businessHourResponse?.defaultGreetings == 1) {
            null
        } else {
            businessHourResponse?.voicemailId
        }
    }

    // Keeps each enabled day's local hours when the time zone changes
    private fun updateTimeZone(oldTimeZone: UsTimeZone, newTimeZone: UsTimeZone) {
        // Each enabled day's times are decoded to local time in the old zone and re-encoded as GMT
        // in the new zone: 9:00 local stays 9:00 local while its GMT value shifts by the offset
        // difference. Disabled days keep their old GMT values.
        for (daySetting in businessHourSetting.days) {
            if (daySetting.isEnabled) {
                val localStartTime = daySetting.getLocalStartTime(oldTimeZone)
                val localEndTime = daySetting.getLocalEndTime(oldTimeZone)
                // A day whose local time cannot be read keeps that end's GMT value as it was.
                if (localStartTime != null) {
                    daySetting.setGmtStartTime(localStartTime[0], localStartTime[1], newTimeZone)
                }
                if (localEndTime != null) {
                    daySetting.setGmtEndTime(localEndTime[0], localEndTime[1], newTimeZone)
                }
                TZLog.d("BusinessHourSettingActivity", "updateTimeZone businessHourSetting=$businessHourSetting")
            }
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
