/*
 * Builds a clickable row from an inflated layout that holds an icon, a title and a description.
 * The row is filled from the standard src, text and contentDescription XML attributes, or later
 * through the icon, title and desc properties. Each constructor calls init, which inflates the
 * layout first, then reads the attributes and assigns the properties. Every property setter
 * re-runs applyState, which pushes the non-null values into child views found lazily by id.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class FeatureItemView : FrameLayout {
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
     * This always returns true, so any code that checks isInEditMode on this view takes its
     * edit-mode branch at runtime as well.
     */
    override fun isInEditMode(): Boolean {
        return true
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(
            R.layout.festure_item_layout,
            this,
            true
        )

        // The row is clickable and its descendants cannot take focus, so the row acts as one touch
        // and focus target instead of its children.
        isClickable = true

        //FOCUS_BLOCK_DESCENDANTS
        descendantFocusability = 393216

        // Each attribute is read through its own one-entry array, so index 0 always means that
        // attribute.
        if (null != attrs) {
            context
                .obtainStyledAttributes(
                    attrs,
                    arrayOf(android.R.attr.src).toIntArray()
                )
                .apply {
                    if (null != this) {
                        if (hasValue(0)) {
                            getDrawable(0)?.also {
                                icon = it
                            }
                        }

                        // The typed array is recycled once it has been read, and only inside the
                        // non-null check.
                        this.recycle()
                    }
                }
        }

        if (null != attrs) {
            context
                .obtainStyledAttributes(
                    attrs,
                    arrayOf(android.R.attr.text).toIntArray()
                )
                .apply {
                    if (null != this) {
                        if (hasValue(0)) {
                            getString(0)?.also {
                                title = it
                            }
                        }

                        this.recycle()
                    }
                }
        }

        // The View constructor has already read contentDescription from XML, so it seeds desc
        // here; the string template turns the CharSequence into a String.
        if (null != contentDescription) {
            desc = "$contentDescription"
        }

        applyState()
    }

    var icon: Drawable? = null
        set(value) {
            field = value
            applyState()
        }

    var title: String? = null
        set(value) {
            field = value
            applyState()
        }

    var desc: String? = null
        set(value) {
            field = value
            applyState()
        }

    /**
     * Resolved on first use, which comes only after init has inflated the layout.
     */
    private val iconView by lazy {
        findViewById<ImageView>(R.id.icon)
    }

    private val titleView by lazy {
        findViewById<TextView>(R.id.title)
    }

    private val descView by lazy {
        findViewById<TextView>(R.id.desc)
    }

    /**
     * Only non-null values are written, so setting a property back to null leaves the old text or
     * image on screen. An empty title counts as null, so title = "" keeps the previous title text.
     */
    private fun applyState() {
        desc?.also {
            descView.text = it
        }

        title?.let {
            if (it.isEmpty()) null else it
        }?.also {
            titleView.text = it
        }

        icon?.also {
            iconView.setImageDrawable(it)
        }
    }
}
