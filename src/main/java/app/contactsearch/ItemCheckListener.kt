/*
 * Copies a row's check toggle into the shared entry and reports the changed entry to the
 * fragment's state.
 */
package app.contactsearch

import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.widget.ListItemAView
import kotlin.jvm.internal.Ref

class ItemCheckListener(val holder: RecyclerView.ViewHolder, val fragment: ContactSearchFragment, val view: ListItemAView, val state: Ref.ObjectRef<Pair<List<ContactEntry>, MutableList<Pair<String, Int>?>>>): ListItemAView.OnCheckListener {
    override fun onCheck(checked: Boolean) {
        // Reads the view's checked flag rather than the callback argument, and uses the holder's
        // current adapter position.
        state.element.first[holder.adapterPosition].marked = view.isChecked()
        fragment.state?.notifyChanged(state.element.first[holder.adapterPosition])
    }
}
