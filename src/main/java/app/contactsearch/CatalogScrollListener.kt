/*
 * Scrolls the list smoothly to the position stored for a clicked catalog entry.
 */
package app.contactsearch

import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.widget.SearchAndListCatalogView
import kotlin.jvm.internal.Ref

class CatalogScrollListener(val recyclerView: RecyclerView, val state: Ref.ObjectRef<Pair<List<ContactEntry>, MutableList<Pair<String, Int>?>>>):
    SearchAndListCatalogView.OnCatalogClickListener {
    override fun onClick(index: Int) {
        // Uses the Int of the pair at that index in the second list; a null entry throws here.
        recyclerView.smoothScrollToPosition(state.element.second[index]!!.second)
    }
}
