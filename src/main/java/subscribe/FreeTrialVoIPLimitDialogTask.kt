/*
 * Shows the VoIP limit dialog to a user in the free trial, with no balance request before it. A
 * context is found the same way as for the no-credit dialog, and its own RtProperties key keeps a
 * second copy from opening. That key is removed here only when setup or show throws.
 */
package subscribe

import android.content.Context
import account.signin.tasks.ClickDispatcher
import app.base.BaseApplication
import app.hub.AccountHolder
import app.views.FormBinding
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import me.syvovik.im.core.RtProperties

fun freeTrialVoIPLimitDialogTask(
    context: Context?
) {
    val user = AccountHolder.currentUser
    if (user == null || !user.isInFreeTrialPeriod) {
        return
    }

    // Without a given context the currently resumed activity is used
    val context: Context = context
        ?: (BaseApplication.instance!!.activityWatcher.currentActivity?.get())
            ?: return

    // If the key already exists, the task ends here without building a dialog.
    val isSet = RtProperties.setIfNotExist("FreeTrailVoIPLimitDlg_showing", true)
    if (!isSet) {
        return
    }
    val dialog = LimitDialog(context, 1)
    try {
        dialog.setCallback {
            try {
                dialog.setOnDismissListener(SmsLimitDismissListener(1))

                val viewBinding = dialog.binding
                // The row gets a ClickDispatcher only when the binding is a FormBinding.
                if (viewBinding is FormBinding) {
                    viewBinding.rowView.setOnClickListener(
                        ClickDispatcher(
                            dialog,
                            context,
                            14
                        )
                    )
                }
            } catch (callbackErr: Throwable) {

            }
        }

        dialog.show()
    } catch (error: Throwable) {
        error.printStackTrace()
        // Clearing the key after a failure lets the dialog be tried again on a later call.
        RtProperties.rmv("FreeTrailVoIPLimitDlg_showing")
    }
}
