/*
 * After a greeting edit, pushes the edited greeting into the call-menu manager only when it is the
 * current greeting, then closes the dialog and the edit screen.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.GreetingRecordEditActivity
import callmenu.CallMenuManager

internal suspend fun updateGreetingCache(activity: GreetingRecordEditActivity) {
    val greetingId = activity.editedInfo!!.greetingId
    if (greetingId == CallMenuManager.getCurrentGreetingId()) {
        val greetingInfo = activity.editedInfo!!
        CallMenuManager.greeting = greetingInfo
        CallMenuManager.callMenusJson?.greeting = greetingInfo
        // Both the greeting field and the cached JSON's greeting are replaced before
        // applyCallMenuInfo runs.
        CallMenuManager.applyCallMenuInfo()
    }

    activity.dismissDialog()
    activity.finish()
}
