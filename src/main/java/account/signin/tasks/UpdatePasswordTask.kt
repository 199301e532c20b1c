/*
 * Changes the signed-in user's password by sending the phone number and both encrypted passwords
 * to the resetNewPassword endpoint. A chat dialog is shown while the coroutine waits for
 * EdgeHttpResumeCallback7 to resume it. Success finishes the activity, and errCode 6101 marks the
 * old password as mismatched. Any other failure, including a null model, logs the reason and code
 * and shows a network error toast.
 */
package account.signin.tasks

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback7
import app.billing.BillingUtils
import app.hub.AccountHolder
import app.toast.Toaster
import app.util3.PasswordUtils
import com.tz.android.account.ui.UpdatePasswordActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess

internal suspend fun updatePassword(
    activity: UpdatePasswordActivity,
    oldPwd: String,
    newPwd: String
) {
    activity.showChatDialog()

    // A missing current user does not stop the request; the fallback value is sent as phoneNum
    // instead.
    val phoneNum = AccountHolder.currentUser?.phoneNum ?: ""

    val params: DtRequestParams = ClientRequestParams()
    params.add("phoneNum", phoneNum)
    params.add("oldPassword", PasswordUtils.encrypt(oldPwd))
    params.add("newPassword", PasswordUtils.encrypt(newPwd))

    val model = suspendCancellableCoroutine<DtBaseModel<*>?> { continuation ->
        DtHttpUtil.edgeRequest(
            "/bussiness/user/resetNewPassword",
            ApiService2.buildSuffix,
            params,
            true,
            EdgeHttpResumeCallback7(continuation)
        )
    }
    // The dialog is dismissed before any branch runs, so the success, mismatch and error paths all
    // leave it closed.
    activity.dismissChatDialog()
    if (isSuccess(model)) {
        activity.finish()
    } else {
        when (model?.errCode) {
            6101 -> {
                activity.setOldPasswordMismatch(true)
            }

            else -> {
                BillingUtils.logString(
                    "getPhoneNumberList ",
                    "${model?.reason}(${model?.errCode})",
                    activity.TAG
                )
                Toaster.showText(activity.resources.getString(R.string.network_error))
            }
        }
    }

}
