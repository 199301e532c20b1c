/*
 * Handles the close icon: sends "closeBtn" to buttonCallback, then calls closeClickListener with
 * the close image looked up from the dialog.
 */
package app.dialog

import android.view.View
import android.widget.ImageView

import me.easyline.call.text.R

class CloseClickListener(
    private val dialog: AlertDialog2
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.buttonCallback?.invoke("closeBtn", dialog)
        dialog.closeClickListener?.onClick(
            dialog.findViewById<ImageView>(R.id.tzui_dialog_iv_close)
        )
    }
}
