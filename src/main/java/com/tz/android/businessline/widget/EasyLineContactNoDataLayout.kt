/*
 * Inflates a fixed empty-contacts layout into itself from every constructor, so its children exist
 * before any caller runs. hideAddNowBtn makes the add-now button invisible and returns this same
 * view, so a caller can chain it right after creating the layout.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

class EasyLineContactNoDataLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(
            R.layout.easyline_contact_no_data_layout,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            R.layout.easyline_contact_no_data_layout,
            this,
            true
        )
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(
            R.layout.easyline_contact_no_data_layout,
            this,
            true
        )
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the surrounding views do not shift when
     * it is hidden.
     */
    fun hideAddNowBtn(): EasyLineContactNoDataLayout {
        findViewById<TextView>(R.id.first_no_contacts_status_add_now_btn).visibility = INVISIBLE
        return this
    }
}
