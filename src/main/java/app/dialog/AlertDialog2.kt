/*
 * Builds an alert dialog from public fields that callers set before it is first created: onCreate
 * reads them once, inflates the alert layout, and shows or hides the close icon, title, content
 * area and buttons. The content area is applied in order: message, then contentView, then the
 * input field. Each step hides the plain text view, so a later option takes its place. Clicks on
 * the close icon and buttons go to small listener classes that hold this dialog; each first passes
 * a tag string to buttonCallback, whose default dismisses the dialog, then calls the matching
 * per-button listener.
 */
package app.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import me.easyline.call.text.R

// The theme argument is ignored; the alert dialog theme is always used.
class AlertDialog2 @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : BaseDialog(context, R.style.TZUIAlertDialog) {
    /**
     * A null title hides the title view; any non-null value, even an empty one, shows it.
     */
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    /**
     * Added to the content frame in onCreate, so it must not already have a parent view; Android
     * throws if it does.
     */
    @JvmField var contentView: View? = null
    @JvmField var cancelable = false
    @JvmField var canceledOnTouchOutside = false
    @JvmField var showCloseIcon = false
    @JvmField var hideBottomBackground = false
    @JvmField var boldButtons = false
    @JvmField var positiveText: String? = null
    @JvmField var negativeText: String? = null
    /**
     * Called before the per-button listener with "positiveBtn", "negativeBtn" or "closeBtn"; set
     * it to null to keep the dialog open after a click.
     */
    @JvmField var buttonCallback: Function2<String, AlertDialog2, Unit>? = AlertDismissAction()
    @JvmField var positiveListener: View.OnClickListener? = null
    @JvmField var negativeListener: View.OnClickListener? = null
    @JvmField var closeClickListener: View.OnClickListener? = null

    /**
     * Only applied when showCloseIcon is true; null keeps the layout's own icon.
     */
    @JvmField var closeIconResId: Int? = null
    /**
     * Besides showing the input field, this makes the two-button positive click skip both
     * callbacks, because PositiveClickListener checks this flag.
     */
    @JvmField var showInput = false
    @JvmField var inputText: String? = null
    /**
     * Replaces all filters on the input with one LengthFilter; null leaves them unchanged.
     */
    @JvmField var maxInputLength: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById below relies on this layout being set first.
        setContentView(R.layout.tzui_dialog_alert)
        setDialogSize()
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        if (showCloseIcon) {
            findViewById<ImageView>(R.id.tzui_dialog_iv_close).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tzui_dialog_iv_close)
                .setOnClickListener(CloseClickListener(this))
            closeIconResId?.let {
                findViewById<ImageView>(R.id.tzui_dialog_iv_close)
                    .setImageResource(it)
            }
        } else {
            findViewById<ImageView>(R.id.tzui_dialog_iv_close).visibility = View.GONE
        }
        if (title != null) {
            findViewById<TextView>(R.id.tzui_dialog_tv_title).text = title
            if (showCloseIcon) {
                // The cast assumes the title's parent supplies margin params; only the top margin
                // is cleared, and only when the close icon is visible.
                val params = findViewById<TextView>(R.id.tzui_dialog_tv_title).layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
            }
        }
        findViewById<TextView>(R.id.tzui_dialog_tv_title).visibility = if (title != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Shows the text and hides the input; contentView or showInput below can hide the text
        // again.
        message?.let {
            findViewById<TextView>(R.id.tzui_dialog_tv_content).visibility = View.VISIBLE
            findViewById<EditText>(R.id.tzui_dialog_et_input).visibility = View.GONE
            findViewById<TextView>(R.id.tzui_dialog_tv_content).text = it
        }

        contentView?.let {
            findViewById<TextView>(R.id.tzui_dialog_tv_content).visibility = View.GONE
            findViewById<EditText>(R.id.tzui_dialog_et_input).visibility = View.GONE
            findViewById<FrameLayout>(R.id.tzui_dialog_fl_content).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.tzui_dialog_fl_content)
                .addView(it)
        }

        if (showInput) {
            findViewById<TextView>(R.id.tzui_dialog_tv_content).visibility = View.GONE
            findViewById<EditText>(R.id.tzui_dialog_et_input).visibility = View.VISIBLE
            // A null inputText clears the field rather than keeping the layout's text.
            findViewById<EditText>(R.id.tzui_dialog_et_input).setText(inputText ?: "")
            findViewById<EditText>(R.id.tzui_dialog_et_input).requestFocus()
            maxInputLength?.let {
                findViewById<EditText>(R.id.tzui_dialog_et_input)
                    .filters = arrayOf(InputFilter.LengthFilter(it))
            }
            // After focus is requested above, the keyboard request runs 100 ms later on the
            // field's queue through ShowInputRunnable.
            findViewById<EditText>(R.id.tzui_dialog_et_input)
                .postDelayed(ShowInputRunnable(this), 100)
        }
        // There are three layouts. Both texts give two buttons, and positiveText alone gives one.
        // Anything else, including negativeText alone, hides the whole button bar.
        if (positiveText != null && negativeText != null) {
            findViewById<TextView>(R.id.tzui_dialog_tv_negative).text = negativeText
            findViewById<TextView>(R.id.tzui_dialog_tv_negative)
                .setOnClickListener(NegativeClickListener(this))
            findViewById<TextView>(R.id.tzui_dialog_tv_positive).text = positiveText
            findViewById<TextView>(R.id.tzui_dialog_tv_positive)
                .setOnClickListener(PositiveClickListener(this))
        } else if (positiveText != null) {
            findViewById<View>(R.id.view_vertical_line).visibility = View.GONE
            findViewById<TextView>(R.id.tzui_dialog_tv_negative).visibility = View.GONE
            findViewById<TextView>(R.id.tzui_dialog_tv_positive).text = positiveText
            findViewById<TextView>(R.id.tzui_dialog_tv_positive)
                .setOnClickListener(PositiveOnlyClickListener(this))
        } else {
            findViewById<LinearLayout>(R.id.tzui_dialog_ll_bottom).visibility = View.GONE
            findViewById<View>(R.id.view_horizontal_line).visibility = View.GONE
        }
        if (hideBottomBackground) {
            findViewById<LinearLayout>(R.id.tzui_dialog_ll_bottom).background = null
        }
        if (boldButtons) {
            findViewById<TextView>(R.id.tzui_dialog_tv_positive)
                .setTypeface(null, Typeface.NORMAL)
            findViewById<TextView>(R.id.tzui_dialog_tv_negative)
                .setTypeface(null, Typeface.NORMAL)
            findViewById<LinearLayout>(R.id.dialog_layout)
                .setBackgroundResource(R.drawable.tzui_fax_shape_dialog_bg)
        }
    }

    class Builder constructor(var context: Context) {
        var title: String? = null
        var message: String? = null
        var cancelable: Boolean = false
        var showCloseIcon: Boolean = false
        var positiveText: String? = null
        var negativeText: String? = null
        var positiveListener: View.OnClickListener? = null
        var negativeListener: View.OnClickListener? = null
    }
}
