/*
 * Shows a full-width bottom sheet listing SheetItem rows, each with a checkbox whose state is
 * unchecked, checked or disabled. onCreate sizes the window, wires Cancel and Done, and binds a
 * RecyclerView adapter that reads the items list directly. Because of that, changes to items after
 * binding need the adapter to be notified. Clicks on enabled rows go to SelectItemClickListener,
 * which gets the item, the adapter, the position and this dialog. Done reports one item through
 * onSelect, and a decoration draws an inset divider under every visible row.
 */
package app.callmenu.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialog
import com.tz.android.businessline.widget.ELCheckBox
import me.easyline.call.text.R
import java.util.LinkedList

class SelectBottomSheetDialog(
    context: Context,
    themeResId: Int = 0,
) : BaseDialog(context, R.style.TZUIBottomSheetDialogTheme) {
    /**
     * Invoked once at the end of onCreate, after all views are wired.
     */
    @JvmField var onDismiss: (() -> Unit)? = null
    /**
     * Receives the item chosen with Done. It is never called from Cancel, from a back press or
     * from an outside tap.
     */
    var onSelect: ( (SheetItem) -> Unit)? = null

    /**
     * Display order follows this list, and the adapter fetches rows by position, which on a
     * LinkedList walks the list.
     */
    var items: LinkedList<SheetItem> = LinkedList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the back button and a tap outside the sheet close it without calling onSelect.
        this.setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.select_bottom_sheet)

        // 获取对话框的窗体
        val dialogWindow: Window? = window

        if (dialogWindow != null) {
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            // 设置显示位置
            dialogWindow.setGravity(Gravity.BOTTOM)
            // 获得窗体的属性和参数
            val lp: WindowManager.LayoutParams = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
        }

        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatTextView>(R.id.tvDone).setOnClickListener {
            // Picks the first CHECKED item in list order, so DISABLED and UNCHECKED rows are never
            // passed on; with none checked, Done only closes the sheet.
            items.firstOrNull() { it.state == ELCheckBoxState.CHECKED }?.let { onSelect?.invoke(it) }
            dismiss()
        }

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvValue).text = item.value
                // Only DISABLED rows get a disabled checkbox, while CHECKED and UNCHECKED rows
                // stay tappable.
                holder.itemView.findViewById<ELCheckBox>(R.id.cbState).isEnabled = item.state != ELCheckBoxState.DISABLED

                if (holder.itemView.findViewById<ELCheckBox>(R.id.cbState).isEnabled) {
                    holder.itemView.findViewById<ELCheckBox>(R.id.cbState).isChecked = item.state == ELCheckBoxState.CHECKED
                    holder.itemView.setOnClickListener(SelectItemClickListener(item, this, position, this@SelectBottomSheetDialog))
                } else {
                    // View holders are recycled, so a holder last bound to an enabled row would
                    // otherwise keep its listener on a disabled row.
                    holder.itemView.setOnClickListener(null)
                }

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // All rows use one layout and one view type.
                return SheetItemViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_select_bottom_sheet, parent, false))
            }

        }

        findViewById<RecyclerView>(R.id.rv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            var rect: Rect = Rect()
            var paint = Paint().apply {
                strokeWidth = 2f;
                style = Paint.Style.STROKE
                isAntiAlias = true
                color = Color.parseColor("#eeeeee")
            }
            // The 16dp inset is converted to pixels with rounding. For example, at density 2.75
            // this gives 16 × 2.75 + 0.5 = 44.5, which becomes 44 px.
            var startX = (16f * context.resources.displayMetrics.density + 0.5f).toInt()

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The divider drawn in onDrawOver follows each row's bottom edge, so this reserved
                // pixel keeps rows from touching it.
                outRect.set(0, 0, 0, 1) // 1px bottom offset for the divider
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)
                try {
                    //draw divider
                    val count = parent.childCount
                    for (i in 0 until count) {
                        parent.getChildAt(i).also {
                            // getDrawingRect returns child-local coordinates, and the next call
                            // moves them into the RecyclerView's coordinates. This places the line
                            // at the row's real position even while scrolling.
                            it.getDrawingRect(rect)
                            parent.offsetDescendantRectToMyCoords(it, rect)
                            // The line runs from the 16dp inset to the row's right edge, so each
                            // divider is indented on the left only.
                            c.drawLine(startX.toFloat(), rect.bottom.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), paint)
                        }
                    }
                } catch (th: Throwable) {
                    // Any drawing error is printed and swallowed, so the rest of the frame still
                    // draws.
                    th.printStackTrace()
                }
            }
        })

        onDismiss?.invoke()
    }

    /**
     * As a data class, two items with the same value and state compare equal.
     */
    data class SheetItem(
        var value: String,
        var state: ELCheckBoxState = ELCheckBoxState.UNCHECKED,
    )

    class SheetItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val DEFAULT_ITEM_TYPE = 0
    }
}
