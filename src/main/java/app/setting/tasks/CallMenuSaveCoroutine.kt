/*
 * Saves the call menu being edited in CallMenuEditActivity. It logs the menu as JSON to analytics.
 * If its id matches CallMenuManager's current menu id, it makes the menu the live one. It then
 * writes the menu to its JSON file and closes the progress dialog and the screen. The coroutine
 * body only delegates to save(), and the activity must already hold a non-null currCallMenu.
 */
package app.setting.tasks

import app.chat.util.AnalyticsLogger
import app.chat.util.CoroutineUtils
import app.util2.AppUtils
import callmenu.CallMenuManager
import com.google.gson.Gson
import com.tz.android.businessline.core.model.response.CallMenu
import com.tz.android.businessline.core.model.response.CallMenusJson
import com.tz.android.businessline.setting.CallMenuEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Logs the edited call menu, applies it when it is the current one, writes it to a file and closes the screen. */
class CallMenuSaveCoroutine(private val activity: CallMenuEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = save()

    /** Persists the call menu. */
    internal suspend fun save() {
            // The !! throws if the activity holds no menu, so this must only run after
            // currCallMenu is set.
            val callMenu: CallMenu = activity.currCallMenu!!
            val eventParams: MutableMap<String, String> = LinkedHashMap()
            // A serialization failure is only printed, and the event is still logged with an empty
            // parameter map.
            try {
                val serialized = Gson().toJson(callMenu)
                eventParams["callMenu"] = serialized
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            AnalyticsLogger.logEvent(
                118,
                eventParams,
                12,
            )

            // Only the menu in use is pushed into CallMenuManager; saving any other menu changes
            // only its file. If callMenusJson is null, that update is skipped but
            // applyCallMenuInfo still runs.
            if (callMenu.callMenuId == CallMenuManager.getCurrentCallMenuId()) {
                CallMenuManager.callMenu = callMenu
                val jsonsRt: CallMenusJson? = CallMenuManager.callMenusJson
                jsonsRt?.callMenus = callMenu
                CallMenuManager.applyCallMenuInfo()
            }

            activity.currCallMenu?.let { menu ->
                try {
                    val file = AppUtils.menuJsonFile(menu)
                    CoroutineUtils.writeFile(file, menu.toJSONStr())
                } catch (e: Throwable) {
                    e.printStackTrace()
                    activity.dismissDialog()
                    // On a write failure the dialog is dismissed but finish() is skipped, so the
                    // edit screen stays open.
                    return
                }
            }

            activity.dismissDialog()
            activity.finish()
    }
}
