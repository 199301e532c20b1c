package com.tz.lib.widget.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A PopupWindow built from a [Builder]: content view, size and focus. */
class TZPopup(builder: Builder) {
    var popupWindow: PopupWindow? = PopupWindow(builder.contentView, builder.width, builder.height, builder.focusable).apply {
        // A background lets an outside touch dismiss a focusable popup.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = builder.focusable
    }

    class Builder(val context: Context) {
        var contentView: View? = null
        var focusable = false
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
