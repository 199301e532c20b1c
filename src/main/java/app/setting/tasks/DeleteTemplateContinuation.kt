/*
 * Deletes the personal shortcut template open in the edit screen. It sends the edited item's id
 * and the current team id to the delete endpoint, and suspends until the HTTP callback resumes the
 * coroutine. It then closes the progress dialog, and either removes the local shortcut files and
 * finishes the screen, or shows a network error toast. The class is itself a suspend function of a
 * CoroutineScope, so it can be passed straight to launch.
 */
package app.setting.tasks

import app.api.ClientRequestParams

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.api.ApiService2
import app.api.DtHttpResumeCallBackThirtieth
import app.hub.AccountHolder
import app.hub.ModuleSetting
import app.toast.Toaster
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess

/**
 * 删除个人快捷回复模板
 */
class DeleteTemplateContinuation(private val activity: TextShortCutItemEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        // editItem must already be set; the !! throws otherwise, before any request is made.
        val id = activity.editItem!!.id
        val params = ClientRequestParams()
        // With no current user or team, the safe-call chain yields null, and toString() sends the
        // text "null" as teamId.
        params.add("teamId", AccountHolder.currentUser?.teamInfo?.teamId.toString())
        params.add("id", id.toString())
        val resp = suspendCancellableCoroutine<DtBaseModel<Any>?> { continuation ->
            DtHttpUtil.edgeGet(
                "/bussiness/template/personal/del",
                ApiService2.buildSuffix,
                params,
                true,
                DtHttpResumeCallBackThirtieth(continuation)
            )
        }
        // The dialog is dismissed before the result is checked, so it closes on success and on
        // failure alike.
        activity.dismissDialog()
        if (resp.isSuccess()) {
            ModuleSetting.ShortCutManager.deleteShortCutFiles(activity.editItem!!)
            activity.finish()
        } else {
            Toaster.showResource(R.string.network_error)
        }
    }

}
