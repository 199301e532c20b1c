package app.setting.tasks

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback1
import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.CompanySettingActivity
import java.net.URLEncoder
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

/**
 * Sends the new company (team) name; on success the cached team info takes it and the screen
 * closes, otherwise the "doing" tag is cleared so the user can try again.
 */
class CompanyTeamSaveTask(
    private val companyName: Ref.ObjectRef<String>,
    private val activity: CompanySettingActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = ClientRequestParams()
        params.add("company", URLEncoder.encode(companyName.element))
        val resp = suspendCancellableCoroutine<DtBaseModel<Any>?> { continuation ->
            DtHttpUtil.edgeGet("/bussiness/user/setting/setCompany", ApiService2.buildSuffix, params, true, EdgeHttpResumeCallback1(continuation))
        }
        withContext(Dispatchers.Main) {
            activity.saveButton.tag = null
            activity.dismissDialog()
            if (isSuccess(resp)) {
                AccountHolder.currentUser?.teamInfo?.company = companyName.element
                Toaster.showResource(R.string.set_up_seccessfully)
                activity.finish()
            } else {
                Toaster.showText("${resp?.reason} (${resp?.errCode})")
            }
        }
    }
}
