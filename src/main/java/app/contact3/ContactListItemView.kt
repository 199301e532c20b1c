/*
 * Builds one contact list row by inflating a row layout into itself and setting a list-item
 * background. Callers fill the catalog text, image, main and sub text and check box through the
 * exposed child views.
 */
package app.contact3

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tz.android.businessline.widget.ELCheckBox
import me.easyline.call.text.R

class ContactListItemView(context: Context) : FrameLayout(context) {
    /**
     * Each lookup runs on first access, after init has inflated the layout, so the children
     * already exist when found.
     */
    val catalog_text by lazy { findViewById<TextView>(R.id.catalog_text) }
    val item_img by lazy { findViewById<ImageView>(R.id.item_img) }
    val main_txt by lazy { findViewById<TextView>(R.id.main_txt) }
    val sub_text by lazy { findViewById<TextView>(R.id.sub_text) }
    val check_flag by lazy { findViewById<ELCheckBox>(R.id.check_flag) }
    init {
        LayoutInflater.from(context).inflate(R.layout.contact_list_item, this, true)
        background = resources.getDrawable(R.drawable.bg_list_item)
    }
}
