/*
 * Shows a rating dialog whose submit and cancel buttons appear only once a nonzero rating is
 * picked, and reports the result through three optional callbacks. onCreate wires the rating bar,
 * both buttons and the show and dismiss listeners. The shared companion handleClick chooses
 * between cancel and submit by the clicked view's id. Analytics events are logged on creation,
 * cancel and submit.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import app.dialog.BaseDialog
import app.chat.util.AnalyticsLogger

class RatingDialog(context: Context) : BaseDialog(context, R.style.TZUIAlertDialog) {

    /**
     * Receives the rating bar's current value on submit; handleClick does not dismiss the dialog
     * on that path.
     */
    var submitCallBack: ((Float) -> Unit)? = null
    var cancelCallBack: (() -> Unit)? = null
    /**
     * Gets true when the dialog is shown and false on any dismissal, including the one the cancel
     * button triggers.
     */
    var showCallBack: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogSize()
        setContentView(R.layout.dialog_rating)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { handleClick(this, it) }
        findViewById<AppCompatRatingBar>(R.id.rating_bar).onRatingBarChangeListener =
            object : RatingBar.OnRatingBarChangeListener {
                override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                    // A rating of 0 hides both buttons, so cancel can be reached only after a star
                    // is picked; any positive value shows both again.
                    if (rating > 0) {
                        findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_submit).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                    }
                }
            }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { handleClick(this, it) }
        // Set inside onCreate, which the dialog runs before its first show completes, so the first
        // show still reports true.
        setOnShowListener {
            showCallBack?.invoke(true)
        }
        setOnDismissListener {
            showCallBack?.invoke(false)
        }
        AnalyticsLogger.log(73, mutableMapOf<String, String>())
    }

    companion object {
        /** The cancel and submit buttons' click: cancel dismisses, submit reports the rating. */
        @JvmStatic
        fun handleClick(dialog: RatingDialog, view: View?) {
            // Any view other than tv_cancel counts as submit; cancel dismisses first, so
            // showCallBack(false) also arrives through the dismiss listener.
            if (view?.id == R.id.tv_cancel) {
                dialog.dismiss()
                dialog.cancelCallBack?.invoke()
                AnalyticsLogger.log(75, mutableMapOf<String, String>())
            } else {
                dialog.submitCallBack?.invoke(dialog.findViewById<AppCompatRatingBar>(R.id.rating_bar).rating)
                AnalyticsLogger.log(
                    74,
                    mutableMapOf("rating" to "${dialog.findViewById<AppCompatRatingBar>(R.id.rating_bar).rating}")
                )
            }
        }
    }
}
