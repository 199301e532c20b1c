/*
 * Shows a toast built from the tzui_custom_toast layout with only the message visible. Any earlier
 * view toast stored in Toaster is cancelled and replaced by the new one.
 */
package app.toast

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import me.easyline.call.text.R

class ViewToastTask(private val message: String?) : () -> Unit {
    private val duration: Int = Toast.LENGTH_SHORT
    override fun invoke() {
        if (Toaster.viewToast != null) {
            Toaster.getViewToast().cancel()
        }

        // A fresh Toast is made on every call, so getViewToast below always returns this instance.
        Toaster.viewToast = Toast(Toaster.context)
        Toaster.getViewToast().duration = duration
        Toaster.getViewToast().setGravity(Toaster.gravity, Toaster.xOffset, Toaster.yOffset)
        val layout: View = View.inflate(Toaster.context, R.layout.tzui_custom_toast, null)
        val tvMessage = layout.findViewById<TextView>(R.id.tzui_toast_tv_message).apply {
            text = this@ViewToastTask.message
        }

        // The icon is hidden, so only the message text is shown.
        val ivIcon = layout.findViewById<ImageView>(R.id.tzui_toast_iv_icon).apply {
            visibility = View.GONE
        }


        // The custom view has to be attached before show is called.
        Toaster.getViewToast().view = layout

        Toaster.getViewToast().show()


    }
}
