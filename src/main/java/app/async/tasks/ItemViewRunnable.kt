package app.async.tasks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Posted to the RecyclerView holding [itemView] after its body changed size: lays the item out
 * again once the list's current layout pass is done. [opcode] names the posting site (2: chat
 * message body).
 */
class ItemViewRunnable(
    private val itemView: View,
    private val recyclerView: RecyclerView?,
    private val opcode: Int
) : Runnable {
    override fun run() {
        itemView.requestLayout()
    }
}
