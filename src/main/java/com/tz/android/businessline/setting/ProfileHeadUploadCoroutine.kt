/*
 * Saves a new profile head URL: it sends the URL with the user id, logs analytics, and stores it
 * on the current user. On success it loads the URL into the photo row through Glide; otherwise it
 * shows the error.
 */
package com.tz.android.businessline.setting

import app.api.ClientRequestParams

import app.analytics.FacebookHelper
import app.api.ApiService2
import app.api.DtHttpResumeCallBackTwentySecond
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.config.UserSessionState
import app.hub.AccountHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess
import app.toast.Toaster
import app.chat.util.AnalyticsLogger
import java.net.URLEncoder

suspend fun ProfileSettingActivity.uploadProfileHead(url: String?) {
    var _url = url
    // A null url is sent as an empty headUrl, but the null itself is still stored locally and
    // given to Glide.
    if (_url == null) {
        _url = ""
    }
    val param = ClientRequestParams()
    param.add("userId", UserSessionState.SessionHolder.instance.userId)
    param.add("headUrl", URLEncoder.encode(_url))

    AnalyticsLogger.logEvent(37, null, 12)
    FacebookHelper.sendEventByCode(37, null)
    val baseModelTask = ApiService2.buildSuffix
    val task: DtBaseModel<*>? = suspendCancellableCoroutine {
        DtHttpUtil.edgeGet("/bussiness/user/setting/setHeadUrl", baseModelTask, param, true, DtHttpResumeCallBackTwentySecond(it))
    }

    // 保存到本地：
    val currentUser = AccountHolder.currentUser
    // This runs before the result is checked, so a failed request still changes the local user.
    currentUser?.headUrl = url
    if (task.isSuccess()) {

        // 更新视图
        Glide.with(this@uploadProfileHead)
                .asDrawable()
                .load(url)
                .apply(RequestOptions().override(100, 100).transform(CenterCrop(), RoundedCorners(50)))
                .into(ProfileHeadLoadTarget(this@uploadProfileHead))
    } else {
        // On success the dialog instead stays open until ProfileHeadLoadTarget closes it on load
        // or on failure.
        dismissDialog()
        // 更新失败
        val errCode = task?.errCode
        Toaster.showText("${task?.reason} (${errCode})")
    }
}
