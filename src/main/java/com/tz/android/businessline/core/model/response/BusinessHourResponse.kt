/*
 * Models a phone number's business-hours response: integer enable flags, a time zone, per-day
 * settings and greeting choices.
 */
package com.tz.android.businessline.core.model.response

import com.google.gson.annotations.SerializedName

data class BusinessHourResponse(val phoneNumber: String, var businessHours: BusinessHours, var defaultGreetings: Int?, var voicemailId: String?) {
    data class BusinessHours(var enable: Int, var timezone: String, var days: List<DaySetting>) {
        /**
         * JSON keys "start" and "end" fill the GMT time strings.
         */
        data class DaySetting(var enable: Int = 0, var day: Int = 0,
                              @field:SerializedName("start") var gmtStartTime: String = "",
                              @field:SerializedName("end") var gmtEndTime: String = "")
    }
}
