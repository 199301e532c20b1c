/*
 * A clickable shortcut tile with an icon, a title and a value text, inflated from its own layout.
 * Callers set the three child views directly, and singleLineStyle only controls how many lines the
 * value text can use.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class ShortcutItemView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * These lookups are lazy and resolve only after init has inflated the layout.
     */
    val icon: ImageView by lazy { findViewById(R.id.icon) }
    val title: TextView by lazy { findViewById(R.id.title) }
    val value: TextView by lazy { findViewById(R.id.value) }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.shortcut_item_view, this, true)
        // Children never take focus, so the tile acts as one clickable item.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isClickable = true
    }

    var singleLineStyle: Boolean? = null
        set(singleLineStyle) {
            // Only true gives one line; false and null both allow two lines, and either way
            // overflow is cut with an ellipsis at the end.
            if (singleLineStyle == true) {
                value.maxLines = 1
                value.ellipsize = TextUtils.TruncateAt.END
            } else {
                value.maxLines = 2
                value.ellipsize = TextUtils.TruncateAt.END
            }
            field = singleLineStyle
        }

    override fun isInEditMode(): Boolean {
        return true
    }
}
