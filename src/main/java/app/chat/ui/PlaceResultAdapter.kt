/*
 * Shows Place search results in a RecyclerView: setPlaces replaces the whole list with fresh
 * PlaceItem wrappers, and each PlaceSearchResultView row is bound to its item and wired to one
 * shared ItemSelectionListener.
 */
package app.chat.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.Place
import com.tz.android.businessline.chat.GoogleMapActivity

class PlaceResultAdapter(ctx: GoogleMapActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = ctx
    val items = mutableListOf<PlaceItem<Place>>()
    private val selectionHandler = ItemSelectionListener(this)

    var listener: PlaceSearchResultView.OnPlaceSelectListener? = null

    fun setPlaces(places: List<Place>?) {
        // Null and empty input both clear the list; either way the whole data set is redrawn
        // rather than notified per item.
        when { places == null || places.isEmpty() -> {
            items.clear()
            notifyDataSetChanged()
        }
        else -> {
            items.clear()
            places.forEach { place -> items.add(PlaceItem(place))}
            notifyDataSetChanged()
        }}
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? PlaceSearchResultView)?.let {
            it.bind(items[position])
            it.listener = selectionHandler
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view fills the row's width and wraps its height, held in a
        // ContactListAdapter.ItemHolder.
        return ContactListAdapter.ItemHolder(PlaceSearchResultView(context).apply {
            listener = selectionHandler
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        )
    }

    /**
     * Every position reports id 0, so ids cannot tell items apart.
     */
    override fun getItemId(position: Int): Long = 0L

    class PlaceItem<T>(val place: T) {
        /**
         * Selection lives on the item and starts false, so a replaced list starts with nothing
         * selected.
         */
        var selected = false
    }
}
