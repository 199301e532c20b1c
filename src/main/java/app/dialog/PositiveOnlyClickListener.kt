/*
 * Used when only positiveText is set; unlike PositiveClickListener, it runs even while showInput
 * is true.
 */
package app.dialog

import android.view.View

class PositiveOnlyClickListener(
    private val dialog: AlertDialog2
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.buttonCallback?.invoke("positiveBtn", dialog)
        dialog.positiveListener?.onClick(v)
    }
}
