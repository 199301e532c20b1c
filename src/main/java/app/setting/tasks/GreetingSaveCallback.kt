/*
 * Handles the callback after a greeting save. It clears the record-update flag, saves the
 * greeting, and logs an analytics event that carries the greeting as JSON. Last, it launches a
 * coroutine that refreshes the call-menu greeting and closes the edit screen.
 */
package app.setting.tasks

import com.google.gson.Gson

import com.tz.android.businessline.core.model.response.GreetingInfo
import com.tz.android.businessline.setting.GreetingRecordEditActivity
import app.chat.util.AnalyticsLogger
import app.chat.util.CoroutineUtils
import app.util2.AppUtils

internal class GreetingSaveCallback(
    private val greetingInfo: GreetingInfo,
    private val activity: GreetingRecordEditActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The flag is cleared before saving, so the stored copy no longer carries the
        // record-update mark.
        greetingInfo.clrFlag(GreetingInfo.FLAG_RECORD_UPDATE)
        AppUtils.saveGreetingInfo(greetingInfo)
        val params = LinkedHashMap<String, String>()
        // If serialization fails, the map stays empty and the event is still logged.
        try {
            params["greetingInfo"] = Gson().toJson(greetingInfo)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        AnalyticsLogger.logEvent(
            0x74,
            params, 12
        )
        // This must come last, because updateGreetingCache dismisses the dialog and finishes the
        // activity.
        CoroutineUtils.launch(
            CoroutineUtils.scope(),
            null,
            { updateGreetingCache(activity) },
            3
        )
    }
}
