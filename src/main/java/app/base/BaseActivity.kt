package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.chat.ui.CommonUtils
import app.dialog.LoadingDialog
import me.easyline.call.text.R
import me.syvovik.app.im.util.DTTimer

abstract class BaseActivity : AppCompatActivity() {

    protected var progressDialog: LoadingDialog? = null
    private var timeoutTimer: DTTimer? = null

    /**
     * The timer is stopped before the dialog is dismissed, so a pending timeout does not fire for
     * a dialog that is gone. Failures are only printed.
     */
    open fun dismissDialog() {
        try {
            timeoutTimer?.also {
                it.stopTimer()
                timeoutTimer = null
            }

            progressDialog?.also {
                it.dismiss()
                progressDialog = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    protected open fun applyStatusBarColor() {
        CommonUtils.setStatusBarColor(this, R.color.tzui_color_statusbar)
    }

    /**
     * @param timeoutMillis timeout in milliseconds; 30 seconds when not positive
     * @param onTimeout Action will be performed on timeout
     */
    open fun showDialog(
        timeoutMillis: Int = 0,
        resIdMessage: Int = 0,
        onTimeout: TimeoutCallback? = null,
        block: ((LoadingDialog.Builder) -> Unit)? = null,
        after: ((LoadingDialog?) -> Unit)? = null,
    ) {
        try {
            // Nothing is shown for a finishing or destroyed activity, because there is no window
            // to attach the dialog to.
            if (!isFinishing && !isDestroyed) {
                // Any earlier dialog and its timer are cleared first, so only one of each is
                // tracked.
                dismissDialog()

                // With a message, the dialog can be cancelled. Without one, it cannot. block runs
                // after these defaults, so it can override them.
                progressDialog = if (resIdMessage > 0) {
                    LoadingDialog.Builder(this).apply {
                        cancelable = true
                        message = context.getString(resIdMessage)
                        block?.invoke(this)
                    }.build()
                } else {
                    LoadingDialog.Builder(this).apply {
                        cancelable = false
                        block?.invoke(this)
                    }.build()
                }


                after?.invoke(progressDialog)
                progressDialog!!.show()

                // Zero or a negative value becomes 30000 ms, e.g. -5 gives 30000.
                val timeoutMillis = if (timeoutMillis > 0) timeoutMillis else 1000 * 30
                timeoutTimer = DTTimer(timeoutMillis.toLong(), false, TimeoutTimerCallback(this, onTimeout)) // default 30 seconds
                timeoutTimer!!.startTimer()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor()
    }

    /** showDialog with every argument left at its default. */
    fun showDialogWithDefaults() = showDialog()

    companion object {
        /**
         * The static form callers use: showDialog on the activity with the given timeout. The
         * last argument is the defaults mask of the compiled call; the others keep their defaults.
         */
        @JvmStatic
        fun showDialogWithDefaults(activity: BaseActivity, timeoutMillis: Int, mask: Int) =
            activity.showDialog(timeoutMillis)
    }

    @FunctionalInterface
    public interface TimeoutCallback {
        fun onTimeout()
    }
}
