package app.setting.tasks

import account.signin.tasks.TaskRunnable
import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.CompanySettingActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.easyline.call.text.R

/**
 * Keeps the new company (team) name in the cached team info (the code names no server call for
 * the company), then clears the "doing" tag, hides the loading dialog and closes the screen.
 */
class CompanyTeamSaveTask(
    private val companyName: Ref.ObjectRef<String>,
    private val activity: CompanySettingActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AccountHolder.currentUser?.teamInfo?.company = companyName.element
        withContext(Dispatchers.Main) {
            Toaster.showResource(R.string.set_up_seccessfully)
            TaskRunnable(activity, 8).run()
        }
    }
}
