/*
 * A FrameLayout that holds only the contents inflated from contact_search_no_data_layout. Each of
 * the three constructors inflates that layout into itself and attaches it, and the class adds no
 * behavior beyond that.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

public class ContactSearchNoDataLayout: FrameLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.contact_search_no_data_layout, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.contact_search_no_data_layout, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.contact_search_no_data_layout, this, true)
    }
}
