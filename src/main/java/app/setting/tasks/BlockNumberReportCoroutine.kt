/*
 * Blocks the number kept in the held view's tag for the current account and logs a block event. On
 * success it toasts and posts a list refresh to the UI thread; on failure it dismisses the dialog
 * and toasts the server message or a generic error. The tag is read through the ref whenever
 * invoke runs.
 */
package app.setting.tasks

import app.base.BaseActivity

import android.view.View
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.BlockNumberSettingActivity
import me.easyline.call.text.R
import kotlin.jvm.internal.Ref

/**
 * BlockNumberSettingActivity.onCreate() 中拉黑号码的协程块。
 */
class BlockNumberReportCoroutine(
    private val activity: BlockNumberSettingActivity,
    private val view: Ref.ObjectRef<View>,
) {
    suspend operator fun invoke() {
        BaseActivity.showDialogWithDefaults(activity, 0, 3)
            val result = AccountHolder.current?.updatePhone(
                view.element.tag.toString(), true)
            // The event is logged before the result is checked, so failed blocks are logged too.
            AnalyticsLogger.logEvent(45,
                hashMapOf(
                    "from" to "BlockNumberList",
                    "number" to view.element.tag.toString(),
                    "action" to "block"),
                12)
            // The result is null when there is no current account, and that case ends at the
            // unknown-error toast.
            if (result != null) {
                if (result.first) {
                    Toaster.showText("success")
                    activity.runOnUiThread(BlockNumberRefreshRunnable(activity, 1))
                } else {
                    activity.dismissDialog()
                    Toaster.showText(result.second)
                }
            } else {
                activity.dismissDialog()
                Toaster.showResource(R.string.unknown_error)
            }
    }
}
