/*
 * Posts the user's email and chosen business type to the feedback endpoint. Once the callback
 * resumes the coroutine, it closes the host's loading state, opens the user-needs screen with from
 * set to businessType, turns on debug mode for the current account and logs an analytics event.
 * The response is never examined. Only an exception from the request stops the later steps.
 */
package subscribe

import kotlinx.coroutines.CoroutineScope
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback14
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.config.UserSessionState.SessionHolder
import com.tz.android.businessline.subscribe.SurveyBusinessTypeFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtHttpUtil
import java.net.URLEncoder

suspend fun sendFeedbackEmailTask(fragment: SurveyBusinessTypeFragment) {

    val email = fragment.email
    val businessType = fragment.businessType
    val clientRequestParams = ClientRequestParams().apply {
        add("userId", SessionHolder.instance.userIdText)
        // URLEncoder.encode without a charset uses the platform default encoding and turns spaces
        // into plus signs, so "a b" is sent as "a+b".
        add("email", URLEncoder.encode(email))
        add("content", URLEncoder.encode(businessType))
    }
    // The resumed value is discarded; navigation follows any result the callback resumes with.
    suspendCancellableCoroutine<Any?> { cont ->
        DtHttpUtil.edgeRequest(
            "/bussiness/feedback/email",
            ApiService2.buildSuffix,
            clientRequestParams,
            true,
            EdgeHttpResumeCallback14(cont)
        )
    }

    fragment.finishHost()
    // findNavController throws if the fragment is no longer inside a NavHost, for example after it
    // was detached while the request was running.
    fragment.findNavController().navigate(R.id.nav_user_needs, Bundle().apply {
        putString("from", "businessType")
    })
    // With no current account the safe call skips this step.
    AccountHolder.current?.setDebugMode(true)

    // businessType is read from the fragment again here, not from the local copy taken before the
    // request.
    AnalyticsLogger.logEvent(
        67, mapOf(
            "businessType" to fragment.businessType
        ), 12
    )
}

/** sendFeedbackEmailTask as a coroutine block, the form the continue button launches. */
class SendFeedbackEmailTask(private val fragment: SurveyBusinessTypeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendFeedbackEmailTask(fragment)
}
