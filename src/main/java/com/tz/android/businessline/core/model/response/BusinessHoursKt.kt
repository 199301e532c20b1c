/*
 * Extension helpers over BusinessHourResponse read integer flags as booleans and convert each
 * day's times. Setters store an "H:mm" string shifted by minus the UsTimeZone hourOffset. Getters
 * parse that string and add the offset back, returning [hour, minute], so a setter's hour in 0..23
 * reads back unchanged. Parse failures are sent to AnalyticsLogger and return null.
 */
@file:JvmName("BusinessHoursKt")

package com.tz.android.businessline.core.model.response

import app.chat.util.AnalyticsLogger
import app.util4.UsTimeZone
import me.syvovik.app.im.log.TZLog

val BusinessHourResponse.BusinessHours.isEnabled: Boolean
    get() = enable == 1

val BusinessHourResponse.BusinessHours.DaySetting.isEnabled: Boolean
    get() = enable == 1

val BusinessHourResponse.isUsingDefaultGreetings: Boolean
    get() = defaultGreetings == 1

/**
 * Null whenever default greetings are on, even if voicemailId holds a value.
 */
val BusinessHourResponse.voiceMailId: String?
    get() = if (isUsingDefaultGreetings) null else voicemailId

fun BusinessHourResponse.BusinessHours.DaySetting.setGmtStartTime(gmtHour: Int, minute: Int, timeZone: UsTimeZone) {
    val localHour = gmtHour - timeZone.hourOffset
    // Stores gmtHour minus the zone offset via getGmtTime; for example, hour 9, minute 0 and
    // offset -5 give "14:00".
    gmtStartTime = getGmtTime(gmtHour, minute, timeZone)
}

fun BusinessHourResponse.BusinessHours.DaySetting.setGmtEndTime(gmtHour: Int, minute: Int, timeZone: UsTimeZone) {
    val localHour = gmtHour - timeZone.hourOffset
    gmtEndTime = getGmtTime(gmtHour, minute, timeZone)
}

// Shifts the hour by the zone offset, wrapping into 0..23, and formats it as "H:mm".
fun getGmtTime(gmtHour: Int, minute: Int, timeZone: UsTimeZone): String {
    // Only one wrap is applied, so the raw difference must lie within -24..47. For example, hour
    // 22 with offset -5 gives 27, which wraps to 3, and minute 5 pads to "3:05".
    return (gmtHour - timeZone.hourOffset).let { haes ->
        when {
            haes >= 24 -> haes - 24
            haes < 0 -> haes + 24
            else -> haes
        }
    }.let {
        "${it}:${if (minute < 10) "0$minute" else minute.toString()}"
    }
}

fun BusinessHourResponse.BusinessHours.DaySetting.getLocalStartTime(timeZone: UsTimeZone): IntArray? {
    val array = gmtStartTime.split(":")
    TZLog.i("BusinessHourResponse", "array=${array.toTypedArray().contentToString()}")
    // A string without exactly one colon skips parsing and returns null.
    if (array.size == 2) {
        runCatching {
            // Adds the offset, undoing getGmtTime's subtraction: "3:05" with offset -5 gives -2,
            // which wraps to 22, so the result is [22, 5].
            var localTime = array[0].toInt().plus(timeZone.hourOffset)
            localTime = when {
                localTime >= 24 -> localTime - 24
                localTime < 0 -> localTime + 24
                else -> localTime
            }
            val localMinute = array[1].toInt()
            TZLog.i("BusinessHourResponse", "getLocalStartTime gmtHour=${array[0].toInt()} localHour=${localTime} minute=${localMinute} timeZone=${timeZone.displayName}")

            // This return exits the whole function from inside runCatching; getOrElse runs only
            // when toInt throws.
            return intArrayOf(localTime, localMinute)
        }.getOrElse {
            it.printStackTrace()
            AnalyticsLogger.logEvent(
                    1,
                    mapOf(Pair(
                            "desc", "getLocalStartTime: array:${array.toTypedArray().contentToString()}; ${it.message}")),
                    12)
        }
    }
    return null
}

/**
 * Same parsing, wrapping and failure reporting as getLocalStartTime, applied to gmtEndTime.
 */
fun BusinessHourResponse.BusinessHours.DaySetting.getLocalEndTime(timeZone: UsTimeZone): IntArray? {
    val array = gmtEndTime.split(":")
    TZLog.i("BusinessHourResponse", "array=${array.toTypedArray().contentToString()}")
    if (array.size == 2) {
        runCatching {
            var localTime = array[0].toInt().plus(timeZone.hourOffset)
            localTime = when {
                localTime >= 24 -> localTime - 24
                localTime < 0 -> localTime + 24
                else -> localTime
            }
            val localMinute = array[1].toInt()
            TZLog.i("BusinessHourResponse", "getLocalEndTime gmtHour=${array[0].toInt()} localHour=${localTime} minute=${localMinute} timeZone=${timeZone.displayName}")

            return intArrayOf(localTime, localMinute)
        }.getOrElse {
            it.printStackTrace()
            AnalyticsLogger.logEvent(
                    1,
                    mapOf(Pair(
                            "desc", "getLocalEndTime: array:${array.toTypedArray().contentToString()}; ${it.message}")),
                    12)
        }
    }
    return null
}
