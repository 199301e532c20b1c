/*
 * Shows a fixed-style feedback prompt with a close icon and a feedback-now button. Each of them
 * dismisses the dialog first and then invokes its optional callback. showCallBack reports
 * visibility: it receives true when the dialog is shown and false when it is dismissed. The static
 * companion functions repeat the same actions for code that holds a dialog reference, and the
 * button listener goes through onFeedbackClick.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog

class FeedbackNowDialog(context: Context) : BaseDialog(context, R.style.TZUIAlertDialog) {
    /**
     * The callbacks are nullable and are read only when a click happens, so they can be assigned
     * any time after construction.
     */
    var closeCallBack: (()->Unit?)? = null
    var feedBackNowCallBack: (()->Unit?)? = null
    var showCallBack: ((Boolean)->Unit?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogSize()
        setContentView(R.layout.dialog_feedback_now)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            closeCallBack?.invoke()
        }

        findViewById<TextView>(R.id.tv_feedback_now).setOnClickListener { onFeedbackClick(this, it) }

        setOnShowListener {
            showCallBack?.invoke(true)
        }

        // Every dismissal reports false, including the close and feedback-now paths, so a
        // showCallBack holder sees those too.
        setOnDismissListener {
            showCallBack?.invoke(false)
        }
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: FeedbackNowDialog, view: View?) {
            dialog.dismiss()
            dialog.closeCallBack?.invoke()
        }

        @JvmStatic
        fun onFeedbackClick(dialog: FeedbackNowDialog, view: View?) {
            dialog.dismiss()
            dialog.feedBackNowCallBack?.invoke()
        }

        @JvmStatic
        fun onShowCallback(dialog: FeedbackNowDialog, dialogInterface: DialogInterface?) {
            dialog.showCallBack?.invoke(true)
        }

        @JvmStatic
        fun onDismissCallback(dialog: FeedbackNowDialog, dialogInterface: DialogInterface?) {
            dialog.showCallBack?.invoke(false)
        }
    }
}
