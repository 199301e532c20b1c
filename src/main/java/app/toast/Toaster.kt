/*
 * Holds shared toast state and sends each message to either a custom-view task or a plain-text
 * task, always run on the main looper. showText drops the message silently when context is null or
 * the message is null or empty. Both tasks read gravity and the offsets when they show the toast.
 */
package app.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

object Toaster {

    val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    var viewToast: Toast? = null
    var textToast: Toast? = null
    @JvmField
    var context: Context? = null
    var gravity = Gravity.CENTER
    var xOffset = 0
    var yOffset = 0
    var useCustomView = false

    /**
     * Throws until ViewToastTask has created a toast at least once.
     */
    fun getViewToast(): Toast {
        return viewToast
            ?: throw UninitializedPropertyAccessException("lateinit property viewToast has not been initialized")
    }

    @JvmStatic
    fun showResource(message: Int) {
        showText(context?.getString(message))
    }

    @JvmStatic
    fun showText(message: String?) {
        if (useCustomView) {
            if (context == null || message.isNullOrEmpty()) return
            runOnMainThread(ViewToastTask(message))
        } else {
            if (context == null || message.isNullOrEmpty()) return
            runOnMainThread(TextToastTask(message))
        }
    }

    /**
     * Runs the task inline on the main thread, so the toast shows before the call returns; from
     * other threads it is posted and shows later.
     */
    fun runOnMainThread(function: () -> Unit) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            function()
        } else {
            mainHandler.post { function() }
        }
    }

}
