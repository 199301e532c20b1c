/*
 * Shows a fixed no-permission notice loaded from a layout, and lets a caller attach a click
 * handler to one of its tip texts.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class PhoneContactNoPermissionLayout : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * Every constructor ends here, so the layout is inflated once whichever one is used.
     */
    constructor(
            context: Context, attr: AttributeSet?,
            defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.phone_contact_no_permission_layout, this, true)

    }

    fun setPermissionTxtClickListener(l: View.OnClickListener) {
        findViewById<TextView>(R.id.no_permission_tip_txt_3).setOnClickListener(l)
    }
}
