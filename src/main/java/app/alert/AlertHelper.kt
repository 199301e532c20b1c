package app.alert

import android.app.Activity
import android.view.View
import app.dialog.AlertDialog2

/** Shows a plain confirm dialog built on [AlertDialog2]. */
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
        if (activity.isFinishing) return
        AlertDialog2(activity).apply {
            this.title = title
            this.message = message
            this.cancelable = cancelable
            canceledOnTouchOutside = cancelable
            this.positiveText = positiveText
            this.negativeText = negativeText
            this.positiveListener = positiveListener
            this.negativeListener = negativeListener
        }.show()
    }
}
