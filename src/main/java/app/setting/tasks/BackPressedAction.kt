/*
 * Wraps the activity's back handling as a no-argument function that calls onBackPressed each time
 * it runs.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.BusinessHourSettingActivity

class BackPressedAction constructor(private val businessHourSettingActivity: BusinessHourSettingActivity) : Function0<Unit> {
    override fun invoke() {
        businessHourSettingActivity.onBackPressed()
    }
}
