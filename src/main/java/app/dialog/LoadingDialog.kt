/*
 * A compact loading dialog whose look is set by fields that onCreate reads only once. The Builder
 * picks a theme and copies its settings onto a new instance, and onCreate then applies them to the
 * layout. Exactly one of three containers is shown: a caller-supplied view, the excluded-text
 * layout or the default text layout. Because the fields are only read in onCreate, changing them
 * after the first show has no visible effect.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import me.easyline.call.text.R

class LoadingDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    var message: String? = null
    var showExcludeText = false
    private var cancelable = false
    private var canceledOnTouchOutside = false
    var customView: View? = null
    var listener: StateListener? = null
    var showMessage = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tzui_progress_dialog)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        window?.let {
            // The window is fixed at 150 dp wide, converted to pixels by the screen density, so a
            // density of 2.0 gives 300 pixels; the height wraps the content.
            val dpToPxFactor = context.resources.displayMetrics.density
            // Calculate the width in pixels
            val dialogWidthInPx = (150 * dpToPxFactor).toInt()
            it.setLayout(dialogWidthInPx, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // The listener receives true when the dialog is shown and false when it is dismissed, with
        // the dialog as the first argument.
        setOnShowListener {
            listener?.onStateChanged(it, true)
        }

        setOnDismissListener {
            listener?.onStateChanged(it, false)
        }

        // With showMessage true, a null message keeps the layout's own text; with it false, the
        // text view is hidden whatever message holds.
        if (showMessage) {
            message?.let {
                val tvContent = findViewById<TextView>(R.id.tv_content)
                tvContent.text = it
            }
        } else {
            val tvContent = findViewById<TextView>(R.id.tv_content)
            tvContent.visibility = View.GONE
        }


        // A custom view takes precedence over both built-in layouts, and the container is emptied
        // before it is added. Since addView rejects a view that already has a parent, customView
        // must not be attached elsewhere.
        if (customView != null) {
            findViewById<LinearLayout>(R.id.ll_custom_inflate).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_include_text).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_exclude_text).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_custom_inflate).removeAllViews()
            findViewById<LinearLayout>(R.id.ll_custom_inflate).addView(customView)
        } else {
            findViewById<LinearLayout>(R.id.ll_custom_inflate).visibility = View.GONE
            // Without a custom view, showExcludeText chooses which of the two built-in layouts is
            // visible.
            if (showExcludeText) {
                findViewById<LinearLayout>(R.id.ll_include_text).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_exclude_text).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_include_text).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_exclude_text).visibility = View.GONE
            }
        }


    }

    interface StateListener {
        fun onStateChanged(dialog: DialogInterface, state: Boolean)
    }

    class Builder(val context: Context) {
        var message: String? = null
        var styleRes: Int? = null
        var faxStyle: Boolean = false
        var cancelable: Boolean = true
        var listener: StateListener? = null
        var customView: View? = null
        fun build(): LoadingDialog {
            // faxStyle wins over styleRes, and a null styleRes falls back to the default loading
            // theme; faxStyle also selects the excluded-text layout through showExcludeText.
            val dialog = if (faxStyle) {
                LoadingDialog(context, R.style.TZUILoadingDialog_Fax_Style)
            } else {
                styleRes?.let {
                    LoadingDialog(context, it)
                } ?: LoadingDialog(context, R.style.TZUILoadingDialog)
            }
            dialog.cancelable = false
            dialog.canceledOnTouchOutside = false
            dialog.message = message
            dialog.showExcludeText = faxStyle
            dialog.customView = customView
            dialog.listener = listener
            dialog.showMessage = cancelable
            return dialog
        }
    }
}
