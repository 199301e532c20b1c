package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

class LiveChatFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on first access, after init has inflated the layout; null if the layout has no
     * view with this id (the red point, which the layout always holds, is read as non-null).
     */
    val card_view: CardView? by lazy { findViewById<CardView>(R.id.card_view) }
    val constraint_layout: ConstraintLayout? by lazy { findViewById<ConstraintLayout>(R.id.constraint_layout) }
    val live_chat_icon: ImageView? by lazy { findViewById<ImageView>(R.id.live_chat_icon) }
    val live_chat_red_point: TextView by lazy { findViewById<TextView>(R.id.live_chat_red_point) }


    init {
        // Attaches the inflated layout directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.live_chat_float_view, this, true)
        // Resolve the lazy child views right after inflation
        if (card_view != null && constraint_layout != null && live_chat_icon != null) {
            live_chat_red_point
        }
    }

    /**
     * Always reports edit mode, so any isInEditMode() check treats this view as in layout preview.
     */
    override fun isInEditMode(): Boolean {
        return true
    }

}
