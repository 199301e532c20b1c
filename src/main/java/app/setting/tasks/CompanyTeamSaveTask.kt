package app.setting.tasks

import account.signin.tasks.TaskRunnable
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackTwentyFourth
import app.config.UserSessionState
import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.CompanySettingActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess
import java.net.URLEncoder

/**
 * Sends the new company (team) name to the server as the other profile fields are sent, keeps it
 * in the cached team info on success, then clears the "doing" tag, hides the loading dialog and
 * closes the screen.
 */
class CompanyTeamSaveTask(
    private val companyName: Ref.ObjectRef<String>,
    private val activity: CompanySettingActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = ClientRequestParams().apply {
            add("userId", UserSessionState.SessionHolder.instance.userIdText)
            add("company", URLEncoder.encode(companyName.element))
        }
        val res = suspendCancellableCoroutine<DtBaseModel<Any>?> { c ->
            DtHttpUtil.edgeGet("/bussiness/user/setting/setCompany", ApiService2.buildSuffix, params, true, DtHttpResumeCallBackTwentyFourth(c))
        }
        if (res.isSuccess()) AccountHolder.currentUser?.teamInfo?.company = companyName.element
        withContext(Dispatchers.Main) {
            if (res.isSuccess()) Toaster.showResource(R.string.set_up_seccessfully) else Toaster.showText("${res?.reason} (${res?.errCode})")
            TaskRunnable(activity, 8).run()
        }
    }
}
