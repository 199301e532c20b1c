/*
 * Shows the free-trial SMS limit dialog after a chain of early returns. It returns unless the user
 * is in a free trial, if the balance response reports not ok, or if the SMS limit flag is set. A
 * runtime flag is put only when absent, and the dialog is shown only when that put succeeds. The
 * flag is removed when the dialog is dismissed or when showing throws, so the next call can show
 * it again.
 */
package subscribe

import android.content.Context
import com.tz.android.businessline.core.model.response.GetBalanceResponse
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import app.api.ApiService2
import app.base.BaseApplication
import account.signin.tasks.ClickDispatcher
import app.hub.AccountHolder
import app.views.CardBinding
import me.syvovik.im.core.RtProperties
import kotlinx.coroutines.coroutineScope

suspend fun showFreeTrialLimitDialogOncePerDay(context: Context? = null) {
    coroutineScope {
        if (AccountHolder.currentUser?.isInFreeTrialPeriod != true) return@coroutineScope
        val response = ApiService2.getBalanceInfo()
        // A null response or null data skips the balance check, so a failed balance call does not
        // stop the dialog.
        val balance = response?.data as GetBalanceResponse?
        if (response != null && balance != null) {
            if (!balance.isOk) {
                return@coroutineScope
            }
        }
        if (AccountHolder.api?.isSmsLimitReached == true) {
            return@coroutineScope
        }
        // Without a passed context it falls back to the current activity; the `!!` requires
        // BaseApplication.instance to be set.
        val ctx = context ?: BaseApplication.instance!!.activityWatcher.currentActivity?.get()
        // The flag keeps a second dialog from being shown while one is up
        if (ctx != null && RtProperties.setIfNotExist(
                "FreeTrailSmsLimitDlg_showing",
                true
            )
        ) {
            val dlg = FreeTrailLimitDialog(ctx, 2)
            try {
                // Dismiss and panel click wiring wait for onReady; any error there is swallowed so
                // the dialog still shows.
                dlg.onReady = {
                    try {
                        dlg.setOnDismissListener {
                            RtProperties.rmv("FreeTrailSmsLimitDlg_showing")
                        }
                        val dialogBinding = dlg.binding as CardBinding
                        dialogBinding.panel.setOnClickListener(ClickDispatcher(dlg, ctx, 13))
                    } catch (ignored: Throwable) {
                    }
                }
                dlg.show()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Clearing the flag here keeps a failed show from blocking every later attempt.
                RtProperties.rmv("FreeTrailSmsLimitDlg_showing")
            }
        }
    }
}
