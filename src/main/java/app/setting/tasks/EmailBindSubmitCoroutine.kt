/*
 * Sends the email entered in the bind dialog to the server, and the wrapper class at the end runs
 * this as a coroutine body. When the call succeeds, the cached current user gets the new email and
 * email status 1, and a follow-up ActionRunnable is posted 200 ms later. When it fails, a toast
 * shows the server reason and error code. The confirm button's tag is cleared after the request
 * returns, whatever the outcome.
 */
package app.setting.tasks

import kotlinx.coroutines.CoroutineScope

import android.app.Activity
import android.widget.TextView
import app.api.ApiService2
import app.billing.ActionRunnable
import app.hub.AccountHolder
import app.toast.Toaster
import me.easyline.call.text.R.id
import me.syvovik.im.core.edgehttp.isSuccess
import kotlin.jvm.internal.Ref

internal suspend fun emailBindSubmit(email: Ref.ObjectRef<String>, dialog: EmailBindDialog, activity: Activity) {

    val setEmailResp = ApiService2.setEmail(
        email.element
    )

    val confirmButton = dialog.findViewById<TextView>(
        id.confirm_button
    )

    // This runs after the request and before the result is checked, so the tag is cleared on
    // success and on failure alike.
    confirmButton.setTag(null)

    if (isSuccess(setEmailResp)) {
        AccountHolder.currentUser?.email = email.element
        AccountHolder.currentUser?.emailStatus = 1
        val decorView = activity.window?.decorView
        if (decorView != null) {
            // The follow-up needs a decor view to post on, and without one nothing runs after a
            // success.
            decorView.postDelayed(ActionRunnable(activity, email, dialog, 6), 200)
        }
    } else {
        // The toast reads "reason (code)", and a null response shows "null (null)" because string
        // concatenation turns nulls into "null".
        Toaster.showText(
            setEmailResp?.reason.toString() + " (" + setEmailResp?.errCode + ")"
        )
    }
}

class EmailBindSubmitCoroutine(private val email: Ref.ObjectRef<String>, private val dialog: EmailBindDialog, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emailBindSubmit(email, dialog, activity)
}
