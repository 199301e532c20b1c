/*
 * Shows a bottom-sheet dialog listing the problem types from the feedback_problem_type string
 * array, with a check on defaultProblemType. Tapping a row stores that string in
 * selectedProblemType and dismisses. dismissCallback runs on every dismiss, including the cancel
 * button, and then selectedProblemType still equals the default. All views and listeners are wired
 * in onCreate, after setContentView, so the lazy view fields resolve against the inflated layout.
 */
package app.setting.tasks

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog.BottomSheetDialog
import com.tz.android.businessline.setting.FeedbackActivity
import me.easyline.call.text.R

class FeedbackProblemTypePicker(
    activity: FeedbackActivity,
    val defaultProblemType: String
) : BaseDialog(activity, R.style.TZUIBottomSheetDialogTheme) {

    /**
     * Lazy so the lookups run only after setContentView in onCreate; touching these fields earlier
     * would fail.
     */
    private val cancelButton: View by lazy { findViewById<View>(R.id.tv_cancel) }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    /**
     * Empty until onCreate copies defaultProblemType into it.
     */
    var selectedProblemType: String = ""

    @JvmField
    var dismissCallback: ((FeedbackProblemTypePicker) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_problem_type_picker)

        // Zero decor padding, bottom gravity and match-parent width pin the sheet to the full
        // bottom edge.
        window?.let { win ->
            win.decorView.setPadding(0, 0, 0, 0)
            win.setGravity(Gravity.BOTTOM)
            val params = win.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes = params
        }

        // Setting peekHeight to the sheet's laid-out height makes it open fully instead of partly.
        // This only applies when the shown dialog is a BottomSheetDialog; otherwise nothing
        // changes.
        setOnShowListener { dialog ->
            (dialog as? BottomSheetDialog)?.let { bottomSheet ->
                val bottomSheetInternal: FrameLayout? =
                    bottomSheet.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheetInternal?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.peekHeight = it.height
                    (it.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        // The cast holds because this listener is registered on this dialog.
        setOnDismissListener { dialog ->
            dismissCallback?.invoke(dialog as FeedbackProblemTypePicker)
        }

        cancelButton.setOnClickListener { dismiss() }

        recyclerView.layoutManager = LinearLayoutManager(context)
        val problemTypes = context.resources.getStringArray(R.array.feedback_problem_type)
        val adapter = ProblemTypeAdapter(
            problemTypes,
            onItemSelected = { item ->
                selectedProblemType = item
                dismiss()
            }
        )
        recyclerView.adapter = adapter

        // indexOfFirst returns -1 when the default is absent, so no row is checked. A default
        // equal to the second array entry gives selectedIndex 1.
        selectedProblemType = defaultProblemType
        adapter.selectedIndex = adapter.problemTypes
            .indexOfFirst { it == defaultProblemType }
    }

    inner class ProblemTypeAdapter(
        @JvmField val problemTypes: Array<String>,
        @JvmField var onItemSelected: (String) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * -1 means no row shows the check icon.
         */
        @JvmField var selectedIndex: Int = -1

        override fun getItemCount(): Int = problemTypes.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ProblemTypeViewHolder) return
            holder.titleText.text = problemTypes[position]
            if (position == selectedIndex) {
                holder.checkIcon.visibility = View.VISIBLE
            } else {
                holder.checkIcon.visibility = View.GONE
            }
            // The click captures the position at bind time and passes that row's string to
            // onItemSelected.
            holder.itemView.setOnClickListener { onItemSelected(problemTypes[position]) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_item_timezone, parent, false)
            return ProblemTypeViewHolder(view)
        }

        inner class ProblemTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var titleText: TextView = view.findViewById(R.id.item_timezone)
            var checkIcon: ImageView = view.findViewById(R.id.iv_selected)
        }
    }

    companion object {
        const val DEFAULT_SELECTION_INDEX = 0
    }
}
