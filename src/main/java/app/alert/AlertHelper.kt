/*
 * Wraps DialogHelper.showDialog with a guard against an activity that is already closing.
 */
package app.alert

import android.app.Activity
import android.view.View
import app.dialog.DialogHelper

/** Shows a plain confirm dialog; the dialog itself is DialogHelper's. */
object AlertHelper {
    fun showConfirmDialog(
        activity: Activity,
        cancelable: Boolean,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        positiveListener: View.OnClickListener?,
        negativeListener: View.OnClickListener?
    ) {
        // A finishing activity gets no dialog, so neither listener can fire.
        if (activity.isFinishing) return
        DialogHelper.showDialog(activity, cancelable, title, message, positiveText, negativeText, positiveListener, negativeListener)
    }
}
