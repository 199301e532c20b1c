/*
 * Inflates the contact_detail_item_phone layout into this frame and keeps its two text views and
 * its two image buttons, one for the message list and one for calling, in public fields. The
 * lookups run in the init block, so every constructor leaves the fields set. This class attaches
 * no listeners to the buttons.
 */
package com.tz.android.businessline.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import me.easyline.call.text.R

class ContactDetailItemPhone : FrameLayout {

    var item_desc_txt: TextView? = null
    var item_main_txt: TextView? = null
    var btn_msg_list: ImageView? = null
    var btn_call_phone: ImageView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.contact_detail_item_phone,
                this,
                true)
        item_desc_txt = findViewById(R.id.item_desc_txt)
        item_main_txt = findViewById(R.id.item_main_txt)
        btn_msg_list = findViewById(R.id.btn_msg_list)
        btn_call_phone = findViewById(R.id.btn_call_phone)
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
