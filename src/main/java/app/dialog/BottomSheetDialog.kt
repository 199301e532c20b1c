/*
 * Shows a full-width list of choices pinned to the bottom of the window, with an optional title
 * and cancel row. Callers set the properties before the dialog is created. onCreate reads them
 * once, builds a fresh BottomSheetAdapter from items and centerText, and hands row taps to
 * SheetItemSelectedCallback and cancel taps to SheetCancelClickListener. Those call itemListener
 * or cancelClickListener and then dismiss as configured.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.easyline.call.text.R

// The theme argument is ignored; the bottom sheet theme is always used.
class BottomSheetDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : BaseDialog(context, R.style.TZUIBottomSheetDialogTheme) {
    var title: String? = null
    var cancelText: String? = null
    var showCancel = true
    /**
     * Replaced with a new adapter in onCreate, so an adapter assigned beforehand is not kept.
     */
    var adapter: BottomSheetAdapter? = null
    var cancelClickListener: View.OnClickListener? = null
    var items: List<SheetItem> = ArrayList()
    var centerText = true
    /**
     * When false, the sheet stays open after itemListener has run.
     */
    var dismissOnSelect = true
    var itemListener: OnSheetItemSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always cancelable by the back key and by outside touch; no property changes this.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.tzui_bottom_sheet)
        window?.apply {
            // Zero decor padding together with MATCH_PARENT width lets the sheet reach both edges
            // of the window.
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        if (title != null) {
            findViewById<TextView>(R.id.tzui_tv_bottom_sheet_title).text = title
            findViewById<TextView>(R.id.tzui_tv_bottom_sheet_title).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tzui_tv_bottom_sheet_title).visibility = View.GONE
        }
        if (showCancel) {
            findViewById<TextView>(R.id.tzui_tv_bottom_sheet_cancel).visibility = View.VISIBLE
            findViewById<View>(R.id.tzui_tv_bottom_sheet_split).visibility = View.VISIBLE
            // A null cancelText keeps the layout's own text.
            cancelText?.let {
                findViewById<TextView>(R.id.tzui_tv_bottom_sheet_cancel).text = it
            }
            findViewById<TextView>(R.id.tzui_tv_bottom_sheet_cancel)
                .setOnClickListener(SheetCancelClickListener(this))
        } else {
            findViewById<TextView>(R.id.tzui_tv_bottom_sheet_cancel).visibility = View.GONE
            findViewById<View>(R.id.tzui_tv_bottom_sheet_split).visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.tzui_rv_bottom_sheet).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.tzui_rv_bottom_sheet)
            .addItemDecoration(SplitLineDecoration(context))
        adapter = BottomSheetAdapter(context)
        adapter?.items = items
        adapter?.centerText = centerText
        adapter?.itemClickListener = SheetItemSelectedCallback(this)
        findViewById<RecyclerView>(R.id.tzui_rv_bottom_sheet).adapter = adapter
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda; index is the adapter position of the
     * tapped row.
     */
    fun interface OnSheetItemSelectedListener {
        fun onItemSelected(dialog: BottomSheetDialog, index: Int)
    }
}
