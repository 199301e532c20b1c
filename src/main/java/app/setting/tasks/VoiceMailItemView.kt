/*
 * A clickable row, inflated from the voice mail item layout, that shows a radio icon and a
 * description. Setting checked or desc stores the value and calls refresh at once. refresh picks
 * the selected or unselected radio drawable and copies desc into the description view.
 */
package app.setting.tasks

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity
import me.easyline.call.text.R

/**
 * Voice mail option row with a radio icon and a description
 */
class VoiceMailItemView(context: BaseActivity) : FrameLayout(context) {

    var checked = false
        set(k) {
            field = k
            refresh()
        }

    var desc: String = ""
        set(k) {
            field = k
            refresh()
        }

    val iv_item_icon: ImageView by lazy(ItemIconLookup(this))

    private val valueDescView: TextView by lazy { findViewById<TextView>(R.id.tv_val_desc) }

    init {
        LayoutInflater.from(context).inflate(R.layout.voice_mail_item, this, true)
        isClickable = true
    }

    /**
     * Both views are resolved lazily on first use, after init has inflated the layout.
     */
    fun refresh() {
        if (checked) {
            iv_item_icon.setImageResource(R.drawable.radio_s)
        } else iv_item_icon.setImageResource(R.drawable.radio_u)

        valueDescView.setText(desc)
    }
}
