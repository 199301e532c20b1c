/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title, a cancel control and
 * one row per string, and records which row is picked. onCreate sizes the window, wires the show,
 * dismiss and cancel callbacks, then builds the adapter. A row tap stores its 1-based index in
 * selectType and dismisses the dialog. Every dismissal runs onOnDismiss, so that callback is where
 * the final selectType can be read.
 */
package com.tz.android.businessline.widget

import app.chat.util.AnalyticsLogger
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialog

class OneChoosePickerDlg(context: Context, private val title: String, private val typeList: Array<String>, private val defaultSelectType: Int = 0) :
    BaseDialog(context, R.style.TZUIBottomSheetDialogTheme) {

    private val tv_cancel by lazy {
        findViewById<View>(R.id.tv_cancel)
    }

    /**
     * Holds the 1-based index of the chosen string. onCreate copies it from defaultSelectType and
     * a row tap replaces it, so after cancel it still holds the default.
     */
    var selectType = 0

    val recycler_view: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * Runs after the cancel analytics event and before dismiss, so the dialog is still showing
     * when it is called.
     */
    var onCancelClick: ((Dialog) -> Unit)? = null
    var onOnDismiss: ((OneChoosePickerDlg) -> Unit)? = null
    var onOnShow: ((OneChoosePickerDlg) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_one_choose_picker)

        window?.run {
            val decorView = this.decorView

            // full width
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.BOTTOM)
            // The attributes are read, changed and assigned back because the window only applies
            // layout changes through that assignment.
            val lp = this.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = lp
        }
        setOnShowListener {
            this@OneChoosePickerDlg.onOnShow?.invoke(this)
        }
        setOnDismissListener {
            this@OneChoosePickerDlg.onOnDismiss?.invoke(this)
        }
        findViewById<TextView>(R.id.tv_title).text = title
        tv_cancel.setOnClickListener {
            AnalyticsLogger.logEvent(84, LinkedHashMap<String, String>(), 12)
            onCancelClick?.invoke(this)
            dismiss()
        }
        initItemList()
    }

    private fun initItemList() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        // The callback gets position + 1, so tapping the first row sets selectType to 1.
        recycler_view.adapter = TypeAdapter(typeList) {
            selectType = it
            dismiss()
        }

        // Passes the starting choice to the adapter before the list first binds, so no notify call
        // is needed. A defaultSelectType of 3 marks the third row, while the default 0 gives
        // selectPos -1 and no row is marked.
        selectType = defaultSelectType
        (recycler_view.adapter as TypeAdapter).setSelectProblemType(selectType)
    }

    inner class TypeAdapter(private val problemList: Array<String>, var onItemClick: ((Int) -> Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The 0-based row that shows the check mark; -1 marks none.
         */
        private var selectPos = -1
        override fun getItemCount(): Int = problemList.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            if (holder !is ProblemTypeViewHolder) {
                return
            }
            holder.tvTimeZone.text = problemList[position]
            if (position == selectPos) {
                holder.ivSelected.visibility = View.VISIBLE
            } else {
                holder.ivSelected.visibility = View.GONE
            }

            // The listener keeps the position from this bind. notifyDataSetChanged rebinds every
            // row, which refreshes each check mark and each captured position.
            holder.itemView.setOnClickListener {
                selectPos = position
                onItemClick.invoke(position + 1)
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ProblemTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_one_choose, parent, false))

        /**
         * Runs the same steps as a row tap, for a caller that has a position but no bound row.
         */
        fun invokeItemClick(position: Int, view: View?) {
            selectPos = position
            onItemClick.invoke(position + 1)
            notifyDataSetChanged()
        }

        fun setSelectProblemType(problemType: Int) {
            selectPos = problemType - 1
        }

        inner class ProblemTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTimeZone = (itemView.findViewById(R.id.item_timezone) as TextView)
            var ivSelected = itemView.findViewById(R.id.iv_selected) as ImageView
        }
    }

    /**
     * Static forms of the cancel, show and dismiss handling that take the dialog as an argument.
     * invokeOnCancelClick logs, calls onCancelClick and dismisses in the same order as the cancel
     * listener.
     */
    companion object {
        @JvmStatic
        fun invokeOnCancelClick(dialog: OneChoosePickerDlg, view: View?) {
            AnalyticsLogger.logEvent(84, LinkedHashMap<String, String>(), 12)
            dialog.onCancelClick?.invoke(dialog)
            dialog.dismiss()
        }

        @JvmStatic
        fun invokeOnShow(dialog: OneChoosePickerDlg, dialogInterface: DialogInterface?) {
            dialog.onOnShow?.invoke(dialog)
        }

        @JvmStatic
        fun invokeOnDismiss(dialog: OneChoosePickerDlg, dialogInterface: DialogInterface?) {
            dialog.onOnDismiss?.invoke(dialog)
        }
    }
}
