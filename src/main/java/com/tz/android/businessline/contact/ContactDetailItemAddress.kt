/*
 * Address row for the contact detail list. The constructor inflates its layout into the frame
 * itself. The two text fields are looked up on first read and then cached, and the activity fills
 * them after construction.
 */
package com.tz.android.businessline.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import me.easyline.call.text.R
import app.chat.ui.CommonUtils

class ContactDetailItemAddress : FrameLayout {

    private val descTxtLazy = lazy { findViewById<TextView>(R.id.item_desc_txt) }
    val item_desc_txt: TextView? by descTxtLazy

    private val mainTxtLazy = lazy { findViewById<TextView>(R.id.item_main_txt) }
    val item_main_txt: TextView? by mainTxtLazy

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        LayoutInflater.from(context)
            .inflate(R.layout.contact_detail_item_address, this, true)
    }

    /**
     * Always reports edit mode as true, whatever the context.
     */
    override fun isInEditMode(): Boolean {
        return true
    }
}
