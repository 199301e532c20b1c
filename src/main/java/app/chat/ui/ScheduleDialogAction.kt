/*
 * Runs when the dialog is confirmed and sends each scheduled SMS task from `results` whose row
 * reports success.
 */
package app.chat.ui

import android.app.Dialog
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import kotlin.jvm.internal.Ref

internal class ScheduleDialogAction(
    private val activity: ScheduleSMSManageActivity,
    private val results: Ref.ObjectRef<List<Array<Any>>>
) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        for (row in results.element) {
            // Index 0 of each row must be exactly true and index 1 must be a map entry; any other
            // row is skipped.
            val success = row.get(0) as? Boolean
            if (success != true)
                continue
            val task = row.get(1) as? Map.Entry<*, *>
            if (null != task) {
                ScheduleSMSManageActivity.sendScheduledSms(
                    activity,
                    task
                )
            }
        }
    }
}
