package app.dialog

import android.content.Context
import android.view.View
import app.base.BaseActivity

/**
 * Shows the app's AlertDialog2 in one call: title, message, button texts and their listeners.
 * A null text hides that part; a button click closes the dialog, then runs its listener.
 */
object DialogHelper {
    @JvmStatic
    fun showDialog(
        context: Context,
        cancelable: Boolean,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        positiveListener: View.OnClickListener?,
        negativeListener: View.OnClickListener?,
    ): AlertDialog2 {
        val dialog = AlertDialog2(context)
        dialog.cancelable = cancelable
        dialog.canceledOnTouchOutside = cancelable
        dialog.title = title
        dialog.message = message
        dialog.positiveText = positiveText
        dialog.negativeText = negativeText
        dialog.positiveListener = positiveListener
        dialog.negativeListener = negativeListener
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showAlert(
        context: Context,
        cancelable: Boolean,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        positiveListener: View.OnClickListener?,
        negativeListener: View.OnClickListener?,
    ): AlertDialog2 = showDialog(context, cancelable, title, message, positiveText, negativeText, positiveListener, negativeListener)

    @JvmStatic
    fun showMessageDialog(
        context: Context,
        cancelable: Boolean,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        positiveListener: View.OnClickListener?,
        negativeListener: View.OnClickListener?,
    ): AlertDialog2 = showDialog(context, cancelable, title, message, positiveText, negativeText, positiveListener, negativeListener)

    /** The activity's loading dialog with its defaults; see BaseActivity.showDialogWithDefaults. */
    @JvmStatic
    fun showDialogWithDefaults(activity: BaseActivity, timeoutMillis: Int, mask: Int) =
        BaseActivity.showDialogWithDefaults(activity, timeoutMillis, mask)
}
