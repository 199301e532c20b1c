/*
 * Saves a greeting and closes the editor. When the edited greeting is the one currently active in
 * the call menu, it first pushes the greeting into the call menu state and reapplies it.
 */
package app.setting.tasks

import app.util2.AppUtils
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.GreetingInfo
import com.tz.android.businessline.setting.GreetingRecordEditActivity

internal suspend fun GreetingSyncTask(info: GreetingInfo, activity: GreetingRecordEditActivity) {
    AppUtils.saveGreetingInfo(info)

    val greetingId = activity.editedInfo!!.greetingId
    val curGreetingId = CallMenuManager.getCurrentGreetingId()
    // A null current id never matches, so the call menu is left untouched.
    if (curGreetingId != null && greetingId == curGreetingId) {
        val now = activity.editedInfo!!
        CallMenuManager.greeting = now
        CallMenuManager.callMenusJson?.greeting = now
        CallMenuManager.applyCallMenuInfo()
    }
    activity.dismissDialog()
    activity.finish()
}
