/*
 * Runs as a suspending call. It opens the activity's dialog through
 * BaseActivity.showDialogWithDefaults, sends the email as a request parameter, and suspends until
 * the edge HTTP callback resumes it. It then builds and shows a confirmation AlertDialog2 with a
 * single OK button and dismisses the activity's dialog. If the coroutine is cancelled while
 * suspended, suspendCancellableCoroutine throws CancellationException, so neither the alert nor
 * the dismissal runs.
 */
package subscribe

import android.content.Context
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback14
import app.base.BaseActivity
import com.tz.android.businessline.subscribe.SubscriptionCancelActivity
import app.dialog.AlertDialog2
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import app.setting.tasks.ActivityClickListener

/**
 * Submits the cancel-subscription email to the email subscription endpoint,
 * then shows a success dialog.
 */
class CancelEmailSubmitCoroutine(
    private val activity: SubscriptionCancelActivity,
    private val email: String
) {
    suspend operator fun invoke() {
        // Opened before the request so it stays up while the call is pending. Only dismissDialog
        // at the end closes it, after the alert is shown.
        BaseActivity.showDialogWithDefaults(activity, 0, 3)
        val params: DtRequestParams = ClientRequestParams()
        params.add("email", email)
        // Suspends until EdgeHttpResumeCallback14 resumes cont. The success dialog below is built only
        // after that, and the resumed value is ignored.
        suspendCancellableCoroutine<Any?> { cont ->
            DtHttpUtil.edgeRequest(
                "/bussiness/email/sub/send",
                ApiService2.buildSuffix,
                params,
                true,
                EdgeHttpResumeCallback14(cont)
            )
        }
        val context: Context = activity
        val title = context.getString(R.string.request_sent)
        val message = context.getString(R.string.cancel_subs_email_submit_success)
        val onOk = ActivityClickListener(activity, 14)
        val okText = context.getString(R.string.ok)
        val dialog = AlertDialog2(context)
        dialog.title = title
        dialog.message = message
        dialog.contentView = null
        dialog.closeIconResId = null
        dialog.showCloseIcon = false
        // Cancelable and canceledOnTouchOutside are false, there is no close icon and no negative
        // button, so the positive OK button is the only way the alert closes.
        dialog.cancelable = false
        dialog.canceledOnTouchOutside = false
        dialog.positiveText = okText
        dialog.negativeText = null
        dialog.hideBottomBackground = false
        dialog.closeClickListener = null
        dialog.positiveListener = onOk
        dialog.negativeListener = null
        dialog.showInput = false
        dialog.inputText = null
        dialog.maxInputLength = null
        dialog.cancelable = false
        dialog.show()
        activity.dismissDialog()
    }
}
