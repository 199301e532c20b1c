/*
 * Runs when a list picker dialog is handled, clearing the tag on the screen's picker anchor view.
 */
package app.chat.ui

import com.tz.android.businessline.chat.ScheduleSMSManageActivity

class ClearTagHandler(
    private val activity: ScheduleSMSManageActivity
) : ((ListPickerDialog) -> Unit) {

    override fun invoke(it: ListPickerDialog) {
        activity.binding.pickerAnchor.tag = null
    }
}
