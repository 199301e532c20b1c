/*
 * Shows the no-credit limit dialog to a free-trial user whose balance check does not report ok.
 * Each guard returns early: no user or not in the trial, a failed balance request, an ok balance,
 * or no context to show in. A key set through RtProperties.setIfNotExist blocks a second copy.
 * This code removes that key only when building or showing the dialog throws.
 */
package subscribe

import android.content.Context
import app.api.ApiService2
import app.base.BaseApplication
import app.hub.AccountHolder
import app.views.ModeBinding
import com.tz.android.businessline.core.model.response.GetBalanceResponse
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import app.setting.tasks.MultiActionClickListener
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun freeTrialNoCreditDialogTask(context: Context?, from: String) {
    val user = AccountHolder.currentUser
    if (user == null || !user.isInFreeTrialPeriod) {
        return
    }
    val dtBaseModel = ApiService2.getBalanceInfo()
    if (!dtBaseModel.isSuccess()) {
        return
    }
    val data = dtBaseModel?.data
    // A payload of another type gives null, and null?.isOk is not true, so the dialog is still
    // shown.
    val resp = data as? GetBalanceResponse
    if (resp?.isOk == true) {
        return
    }

    // Without a given context the currently resumed activity is used
    val context: Context = context
        ?: (BaseApplication.instance!!.activityWatcher.currentActivity?.get())
                ?: return

    // Only a caller that sets the key goes on; while the key exists, every later call returns
    // here.
    val isSet = RtProperties.setIfNotExist("FreeTrailNoCreditLimitDlg_showing", true)
    if (!isSet) {
        return
    }
    val dialog = LimitDialog(context, 0)
    try {
        // Errors inside this callback are caught there, so they never reach the outer catch and
        // never clear the key.
        dialog.setCallback {
            try {
                dialog.setOnDismissListener(LimitBroadcastDismissListener(1))

                val viewBinding = dialog.binding
                if (viewBinding is ModeBinding) {
                    viewBinding.panel.setOnClickListener(
                        MultiActionClickListener(
                            dialog,
                            context,
                            from,
                            2
                        )
                    )
                }
            } catch (callbackErr: Throwable) {

            }
        }

        dialog.show()
    } catch (error: Throwable) {
        error.printStackTrace()
        // Removing the key after a failed show lets a later call try again.
        RtProperties.rmv("FreeTrailNoCreditLimitDlg_showing")
    }

}
