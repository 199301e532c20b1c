/*
 * Saves the user's first name on the server for NameSettingActivity. It first logs analytics event
 * 37, then sends the URL-encoded name and the session's user id in a GET request.
 * suspendCancellableCoroutine turns that callback-based request into a suspend call. On success it
 * closes the activity and copies the name onto the cached current user; on failure it shows the
 * server's reason and error code in a toast.
 */
package app.setting.tasks

import app.api.ClientRequestParams

import kotlinx.coroutines.CoroutineScope

import app.analytics.FacebookHelper
import app.api.ApiService2
import app.api.DtHttpResumeCallBackEighteenth
import com.tz.android.businessline.setting.NameSettingActivity
import app.hub.AccountHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess
import app.config.UserSessionState
import app.toast.Toaster
import app.chat.util.AnalyticsLogger
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * The name is held in a Ref.ObjectRef, so the value read is whatever element holds when run
 * executes, not when the instance is built.
 */
class SetFirstNameCoroutine(private val firstName: Ref.ObjectRef<String>, private val activity: NameSettingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        var params: DtRequestParams = ClientRequestParams()
        params.add("userId", UserSessionState.SessionHolder.instance.userIdText)
        // Only the request value is URL-encoded; the cached user below receives the raw name.
        params.add("fistName", URLEncoder.encode(firstName.element))
        AnalyticsLogger.logEvent(37, null, 12)
        FacebookHelper.sendEventByCode(37, null)
        // Suspends until DtHttpResumeCallBackEighteenth resumes cont with the response, and
        // cancelling the coroutine ends the wait.
        var res: DtBaseModel<*>? = suspendCancellableCoroutine { cont ->
            DtHttpUtil.edgeGet("/bussiness/user/setting/setFistName",
                    ApiService2.buildSuffix, params, true,
                    DtHttpResumeCallBackEighteenth(cont))
        }

        if (isSuccess(res)) {
            // The cached user is updated only when one is loaded; with no current user, only the
            // activity closes.
            activity.finish()
            val user = AccountHolder.currentUser
            if (user != null) {
                user.fistName = firstName.element
            }
        } else {
            // The toast reads as reason followed by the code in parentheses, for example reason
            // "Busy" and errCode 5 give "Busy (5)".
            Toaster.showText(res?.reason + " (" + res?.errCode + ')')
        }
    }
}
