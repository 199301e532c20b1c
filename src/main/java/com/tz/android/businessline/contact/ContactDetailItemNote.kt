/*
 * Inflates the contact_detail_item_note layout into this frame and keeps its two text views, a
 * description and a main text, in public fields for callers to fill. The init block runs inside
 * every constructor, so both fields are set once construction ends.
 */
package com.tz.android.businessline.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import me.easyline.call.text.R

class ContactDetailItemNote : FrameLayout {

    var item_desc_txt: TextView? = null
    var item_main_txt: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.contact_detail_item_note,
                this,
                true)
        item_desc_txt = findViewById(R.id.item_desc_txt)
        item_main_txt = findViewById(R.id.item_main_txt)
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
