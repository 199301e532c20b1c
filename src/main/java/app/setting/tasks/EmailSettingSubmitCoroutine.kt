/*
 * Saves a new email from the email settings screen through the same setEmail request the bind
 * dialog uses. When the request succeeds, the cached user's email and email status 1 are updated
 * before any UI step, so later screens read the new address. What follows a success depends on the
 * activity's fromType. On failure, the server's reason and error code are shown in a toast. The
 * wrapper class at the end adapts the function to a suspend (CoroutineScope) -> Unit body.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.toast.Toaster
import app.util3.KeyboardUtils
import account.signin.tasks.TaskRunnable
import com.tz.android.businessline.setting.EmailSettingActivity
import kotlin.jvm.internal.Ref
import me.syvovik.im.core.edgehttp.isSuccess
import app.api.ApiService2

internal suspend fun emailSettingSubmit(email: Ref.ObjectRef<String>, activity: EmailSettingActivity) {
    val setEmailResp = ApiService2.setEmail(
        email.element
    )
    if (isSuccess(setEmailResp)) {
        AccountHolder.currentUser?.email = email.element
        AccountHolder.currentUser?.emailStatus = 1
        // With fromType 1 the screen hides loading and the keyboard, goes on with the user survey and closes
        // at once. Other callers run the follow-up after 200 ms.
        if (activity.fromType == 1) {
            activity.dismissDialog()
            KeyboardUtils.hideKeyboard(activity)
            SubscriptionHelper.navigationHandler?.showUserSurvey(
                activity
            )
            activity.finish()
        } else {
            // TaskRunnable gets code 9 and is posted on the decor view, so it runs on the main
            // thread after the delay.
            activity.window.decorView.postDelayed(TaskRunnable(activity, 9), 200)
        }
    } else {
        // A null response shows "null (null)", and otherwise the text looks like "reason (code)".
        Toaster.showText(
            setEmailResp?.reason.toString() + " (" + setEmailResp?.errCode + ")"
        )
    }
}

class EmailSettingSubmitCoroutine(private val email: Ref.ObjectRef<String>, private val activity: EmailSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emailSettingSubmit(email, activity)
}
