/*
 * Shows a plain text toast. It first cancels the previous one held in Toaster.textToast, then
 * stores the new toast there so the next task can cancel it in turn.
 */
package app.toast

import android.widget.Toast

class TextToastTask(private val message: String?) : () -> Unit {
    private val duration: Int = Toast.LENGTH_SHORT
    override fun invoke() {
        Toaster.textToast?.cancel()
        val toast: Toast = Toast.makeText(Toaster.context, message, duration)
        Toaster.textToast = toast
        toast.setText(message)
        Toaster.textToast?.setGravity(Toaster.gravity, Toaster.xOffset, Toaster.yOffset)
        Toaster.textToast?.show()
    }
}
