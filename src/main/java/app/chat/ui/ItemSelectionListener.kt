/*
 * Keeps place search results single-select and forwards each selection change to the adapter's own
 * listener, if one is set.
 */
package app.chat.ui

import app.chat.ui.PlaceResultAdapter.PlaceItem
import com.google.android.libraries.places.api.model.Place
import app.chat.ui.PlaceSearchResultView.OnPlaceSelectListener

class ItemSelectionListener(private val adapter: PlaceResultAdapter)
    : OnPlaceSelectListener {
    override fun onPlaceSelected(place: PlaceItem<Place>, selected: Boolean) {
        if (selected) {
            // Only one place stays selected: clear every other item
            for (i in adapter.items.indices) {
                val node = adapter.items[i]
                if (node != place) node.selected = false
                // Every row is refreshed, the chosen one included, so its own selected state
                // redraws too.
                adapter.notifyItemChanged(i)
            }
        }
        if (adapter.listener != null) {
            // A deselection skips the loop above but is still forwarded.
            adapter.listener?.onPlaceSelected(place, selected)
        }
    }
}
