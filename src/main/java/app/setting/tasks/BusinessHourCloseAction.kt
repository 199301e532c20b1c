/*
 * Decides how the business-hour settings screen closes: it shows the voicemail warning when the
 * hours or the greeting choice differ from what was loaded, and otherwise finishes the activity.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.BusinessHourSettingActivity

import com.tz.android.businessline.core.model.response.isUsingDefaultGreetings

class BusinessHourCloseAction constructor(private val businessHourSettingActivity: BusinessHourSettingActivity) : Function0<Unit> {
    override fun invoke() {
        try {
            // Any change to the hours warns before greetings are checked at all.
            if (businessHourSettingActivity.businessHourSetting != businessHourSettingActivity.originalBusinessHours) {
                businessHourSettingActivity.showVoicemailWarning()
                return
            }
            val voiceMailItem_ = businessHourSettingActivity.voiceMailItem
            // Warns when the selected greeting disagrees with the loaded response: a new item
            // while the response is off default greetings, an existing item while it is on them,
            // or, off defaults, an item url unlike voicemailId, e.g. url "b" against voicemailId
            // "a".
            if (voiceMailItem_ != null &&
                ((voiceMailItem_.isNew && businessHourSettingActivity.businessHourResponse?.isUsingDefaultGreetings != true) ||
                    (!businessHourSettingActivity.voiceMailItem!!.isNew && businessHourSettingActivity.businessHourResponse?.isUsingDefaultGreetings == true) ||
                    (businessHourSettingActivity.businessHourResponse?.isUsingDefaultGreetings != true &&
                        businessHourSettingActivity.businessHourResponse?.voicemailId != businessHourSettingActivity.voiceMailItem!!.url))
            ) {
                businessHourSettingActivity.showVoicemailWarning()
            } else {
                businessHourSettingActivity.finish()
            }
        } catch (e: Throwable) {
            // Any failure in these checks still closes the screen.
            e.printStackTrace()
            businessHourSettingActivity.finish()
        }
    }
}
