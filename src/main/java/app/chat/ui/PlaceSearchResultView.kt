/*
 * A row view for one Place result: its layout is inflated into itself at construction, child views
 * are found lazily on first use, and bind fills the name, address and selection flag from a
 * PlaceItem and installs a click listener built from that item.
 */
package app.chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.account2.ClickActionListener2
import com.google.android.libraries.places.api.model.Place
import me.easyline.call.text.R

class PlaceSearchResultView(context: Context) : FrameLayout(context) {
    /**
     * Each lazy lookup runs on first access, after init has already inflated the layout.
     */
    private val locIcon: ImageView by lazy {
        findViewById(R.id.loc_icon)
    }
    private val choseFlag: ImageView by lazy {
        findViewById(R.id.chose_flag)
    }
    private val mainText: TextView by lazy {
        findViewById(R.id.main_txt)
    }
    private val subText: TextView by lazy {
        findViewById(R.id.sub_txt)
    }

    var listener: OnPlaceSelectListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.place_search_result_item, this, true)
        // Children take no focus and the frame itself is clickable, so the whole row is the click
        // target.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isClickable = true
    }

    fun bind(dataItem: PlaceResultAdapter.PlaceItem<Place>) {
        updateSelection(dataItem)
        mainText.text = dataItem.place.name
        subText.text = dataItem.place.address

        setOnClickListener(ClickActionListener2(dataItem, this, 1))
    }

    fun updateSelection(item: PlaceResultAdapter.PlaceItem<Place>) {
        if (item.selected) {
            choseFlag.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the flag's space, so the row's layout does not
            // shift when selection changes.
            choseFlag.visibility = View.INVISIBLE
        }
    }

    interface OnPlaceSelectListener {
        fun onPlaceSelected(item: PlaceResultAdapter.PlaceItem<Place>, selected: Boolean)
    }
}
