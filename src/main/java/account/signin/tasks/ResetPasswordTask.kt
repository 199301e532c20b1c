/*
 * Resets a forgotten password from the set-password screen by sending the fragment's phone number
 * and confirm code, with the encrypted new password, to the reset endpoint. The loading button is
 * restored once the request completes. Success pops back to the login screen, and failure shows
 * the server's reason.
 */
package account.signin.tasks

import androidx.navigation.fragment.findNavController
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackFifth
import app.toast.Toaster
import app.util3.PasswordUtils
import com.tz.android.account.ui.SetPasswordFragment
import com.tz.lib.widget.TZUILoadingButton
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess

internal suspend fun resetPassword(fragment: SetPasswordFragment, password: String) {
    val phoneNumber: String = fragment.phoneNumber
    val confirmnCode: String = fragment.confirmCode

    val params: DtRequestParams = ClientRequestParams()
    params.add("phoneNum", phoneNumber)
    params.add("password", PasswordUtils.encrypt(password))
    params.add("confirmCode", confirmnCode)

    // Turns the callback-based request into a suspension point. The continuation is handed to
    // DtHttpResumeCallBackFifth, and the nullable model it resumes with is the result.
    val model = suspendCancellableCoroutine<DtBaseModel<*>?> { continuation ->
        DtHttpUtil.edgeRequest(
            "/bussiness/user/resetPassword",
            ApiService2.buildSuffix,
            params,
            false,
            DtHttpResumeCallBackFifth(continuation)
        )
    }

    try {
        fragment.view?.findViewById<TZUILoadingButton>(R.id.tv_confirm_password)?.showContent()
        if (isSuccess(model)) {
            // Passing false keeps login_dest on the back stack and removes only the screens above
            // it.
            fragment.findNavController().popBackStack(R.id.login_dest, false)
        } else {
            Toaster.showText(model?.reason)
        }
    } catch (ignore: Throwable) {
        ignore.printStackTrace()
    }
}
