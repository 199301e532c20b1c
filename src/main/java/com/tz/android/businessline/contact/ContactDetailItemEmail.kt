/*
 * Email row for the contact detail list. Both constructors call initViews, which inflates the
 * layout into the frame and binds the label, value and button views at once, so the activity can
 * set their text and the button's listener right after construction.
 */
package com.tz.android.businessline.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import me.easyline.call.text.R

class ContactDetailItemEmail : FrameLayout {
    var item_desc_txt: TextView? = null
    var item_main_txt: TextView? = null
    var btn_email: ImageView? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }


    fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.contact_detail_item_email, this, true)

        item_desc_txt = findViewById<TextView>(R.id.item_desc_txt)
        item_main_txt = findViewById<TextView>(R.id.item_main_txt)
        btn_email = findViewById<ImageView>(R.id.btn_email)

    }

    /**
     * Returns true unconditionally, like the address row.
     */
    override fun isInEditMode(): Boolean {
        return true
    }

}
