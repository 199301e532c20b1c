/*
 * Sends a new last name to the server as a GET request with the user id and the URL-encoded name.
 * On success, it closes the screen and updates the cached current user. Otherwise it shows the
 * server's reason and error code. suspendCancellableCoroutine turns the callback-based
 * DtHttpUtil.edgeGet into a suspend call, and the callback resumes the coroutine with the
 * response. The name arrives in a Ref.ObjectRef, which SetLastNameCoroutine passes through
 * unchanged.
 */
package app.setting.tasks

import me.syvovik.im.core.edgehttp.DtBaseModel
import app.api.ClientRequestParams

import kotlinx.coroutines.CoroutineScope

import app.chat.util.AnalyticsLogger
import app.api.ApiService2
import app.api.DtHttpResumeCallBackTwentyFourth
import app.config.UserSessionState
import app.hub.AccountHolder
import app.toast.Toaster
import app.analytics.FacebookHelper
import com.tz.android.businessline.setting.NameSettingActivity
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess

internal suspend fun NameSettingActivity.setLastNameCoroutine(lastNameHolder: Ref.ObjectRef<String>, activity: NameSettingActivity) {

    ClientRequestParams().apply {
        add("userId", UserSessionState.SessionHolder.instance.userIdText)
        add("lastName", URLEncoder.encode(lastNameHolder.element))
    }.run {

        // Both events are sent before the request, so they fire whether or not the change
        // succeeds.
        AnalyticsLogger.logEvent(37, null)
        FacebookHelper.sendEventByCode(37, null)

        // Here, this is the ClientRequestParams built above, so the request carries exactly those
        // two fields.
        val userInfoResponse = suspendCancellableCoroutine<DtBaseModel<Any>?> { continuation ->
            DtHttpUtil.edgeGet("/bussiness/user/setting/setLastName", ApiService2.buildSuffix, this, true, DtHttpResumeCallBackTwentyFourth(continuation))
        }
        if (userInfoResponse.isSuccess()) {
            // The activity is finished first. If currentUser is null, the screen still closes but
            // no cached name is updated.
            activity.finish()
            val current = AccountHolder.currentUser
            if (current != null) {
                current.lastName = lastNameHolder.element
            }
        } else
            Toaster.showText("${userInfoResponse?.reason} (${userInfoResponse?.errCode})")
    }

}

class SetLastNameCoroutine(private val lastName: Ref.ObjectRef<String>, private val activity: NameSettingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.setLastNameCoroutine(lastName, activity)
}
