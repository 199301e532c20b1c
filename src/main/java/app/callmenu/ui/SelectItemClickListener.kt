package app.callmenu.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Single choice: a tapped row becomes the only CHECKED item of the dialog; DISABLED rows keep
 * their state.
 */
class SelectItemClickListener(
    private val item: SelectBottomSheetDialog.SheetItem,
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val dialog: SelectBottomSheetDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        for (other in dialog.items) {
            if (other !== item && other.state == ELCheckBoxState.CHECKED) {
                other.state = ELCheckBoxState.UNCHECKED
            }
        }
        item.state = ELCheckBoxState.CHECKED
        adapter.notifyDataSetChanged()
    }
}
