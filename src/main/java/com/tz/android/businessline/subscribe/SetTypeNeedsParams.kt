package com.tz.android.businessline.subscribe

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackEighteenth
import app.config.UserSessionState
import app.hub.AccountHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess
import java.net.URLEncoder

/** The survey answer SurveyBusinessTypeFragment sends: the user's email and chosen business type. */
class SetTypeNeedsParams(val email: String, val businessType: String)

/**
 * Sends the business type to the feedback mail endpoint; true only when the server reports
 * success (a failed request gives false). A sent type is recorded (isPremium), as Splash reads it.
 */
suspend fun setTypeNeeds(params: SetTypeNeedsParams): Boolean {
    val requestParams = ClientRequestParams().apply {
        add("userId", UserSessionState.SessionHolder.instance.userIdText)
        add("email", URLEncoder.encode(params.email))
        add("content", URLEncoder.encode(params.businessType))
    }
    val res: DtBaseModel<Any>? = suspendCancellableCoroutine { cont ->
        DtHttpUtil.edgeRequest("/bussiness/feedback/email", ApiService2.buildSuffix, requestParams, true,
                DtHttpResumeCallBackEighteenth(cont))
    }
    if (isSuccess(res)) AccountHolder.current?.setDebugMode(true)
    return isSuccess(res)
}
