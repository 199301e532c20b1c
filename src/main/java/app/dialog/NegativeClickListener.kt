/*
 * Sends "negativeBtn" to buttonCallback, then forwards the click to negativeListener.
 */
package app.dialog

import android.view.View

class NegativeClickListener(
    private val dialog: AlertDialog2
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.buttonCallback?.invoke("negativeBtn", dialog)
        dialog.negativeListener?.onClick(v)
    }
}
