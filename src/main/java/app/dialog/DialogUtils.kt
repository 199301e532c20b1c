package app.dialog

import android.content.Context
import android.view.View
import app.base.BaseActivity

object DialogUtils {
    /** A dialog that asks to confirm: either button closes it, then runs its listener. */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        positiveListener: View.OnClickListener?,
        negativeListener: View.OnClickListener?,
    ): AlertDialog2 = DialogHelper.showDialog(context, true, title, message, positiveText, negativeText, positiveListener, negativeListener)

    /** The activity's loading dialog with its defaults; see BaseActivity.showDialogWithDefaults. */
    @JvmStatic
    fun showDialogWithDefaults(activity: BaseActivity, timeoutMillis: Int, mask: Int) =
        BaseActivity.showDialogWithDefaults(activity, timeoutMillis, mask)
}
