/*
 * Handles a choice in the auto-record picker. When the selection changed, it stores the selection,
 * updates the row label, shows a progress dialog and launches the update task, which dismisses
 * that dialog.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import com.tz.android.businessline.widget.OneChoosePickerDlg
import com.tz.android.businessline.widget.SettingItemView2
import me.easyline.call.text.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class AutoRecordPickerCallback(
    private val activity: AutoRecordCallsSettingActivity,
    private val choices: Ref.ObjectRef<Array<String>>
) : (OneChoosePickerDlg) -> Unit {
    override fun invoke(picker: OneChoosePickerDlg) {
        if (activity.recordStatus != picker.selectType) {
            activity.recordStatus = picker.selectType
            // The status is one-based: status 2 shows choices[1], and 0 shows the "please select"
            // string.
            activity.findViewById<SettingItemView2>(R.id.auto_record_settings).value =
                if (activity.recordStatus > 0) choices.element[activity.recordStatus - 1] else activity.getString(R.string.feedback_please_select)
            activity.showDialogWithDefaults()
            MainScope().launch { AutoRecordCallsUpdateTask(activity) }
        }
    }
}
