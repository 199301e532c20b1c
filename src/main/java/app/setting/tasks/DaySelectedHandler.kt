/*
 * Responds to a day of the week being picked on the business hour screen. It shows the per-day
 * section, labels it with the day name and stores the index in pendingAction, then loads that
 * day's stored state. The day switch is brought in line with the day's enabled flag, and the
 * stored start and end times are converted for the chosen time zone before both time views are
 * redrawn.
 */
package app.setting.tasks

import android.view.View
import app.util4.UsTimeZone
import com.tz.android.businessline.core.model.response.getLocalEndTime
import com.tz.android.businessline.core.model.response.getLocalStartTime
import com.tz.android.businessline.core.model.response.isEnabled
import com.tz.android.businessline.setting.BusinessHourSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import com.tz.android.businessline.widget.SettingItemView5
import me.easyline.call.text.R

internal class DaySelectedHandler(private val activity: BusinessHourSettingActivity) :
 Function2<Int, String, Unit> {
    override fun invoke(index: Int, name: String) {
        activity.findViewById<SettingItemView4>(R.id.layout_day_setting).visibility = View.VISIBLE
        activity.findViewById<SettingItemView5>(R.id.tv_day_of_week).value = name
        activity.pendingAction = index
        // getOrNull yields null for an index outside days, in which case only the visibility,
        // label and pendingAction change.
        val day = activity.businessHourSetting.days.getOrNull(activity.pendingAction)
        if (day != null) {
            // Sync the day switch with the stored enabled state of the selected day
            if (((activity.findViewById<SettingItemView4>(R.id.layout_day_setting).value && !day.isEnabled) ||
                        (!activity.findViewById<SettingItemView4>(R.id.layout_day_setting).value && day.isEnabled))
            ) {
                activity.findViewById<SettingItemView4>(R.id.layout_day_setting).performClick()
            }
            // Matches the setting's timezone string against UsTimeZone abbreviations and uses
            // defaultTimeZone when none match.
            val timeZone = UsTimeZone.values().find { it.abbreviation == activity.businessHourSetting.timezone }
                    ?: activity.defaultTimeZone
            // If no local time can be computed, the start falls back to [9, 0] and the end to [17,
            // 0].
            activity.startTime = day.getLocalStartTime(timeZone) ?: intArrayOf(9, 0)
            activity.endTime = day.getLocalEndTime(timeZone) ?: intArrayOf(17, 0)
            activity.updateStartTimeView()
            activity.updateEndTimeView()
        }
    }
}
