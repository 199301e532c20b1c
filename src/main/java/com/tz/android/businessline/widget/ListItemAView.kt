/*
 * Builds a list row from the list_item_a layout: a catalog header, an icon, a main and a sub text,
 * and an optional check box. Layout flags can come from a string tag at construction. Code
 * configures the row by chaining setters, which only store values in the underscore fields, and
 * then calling apply(), which pushes those values onto the child views. Nothing a setter stores
 * shows until apply() runs. Taps on the check box are forwarded to the OnCheckListener with the
 * box's new state.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.regex.Pattern

class ListItemAView : FrameLayout {

    /**
     * Child views are looked up lazily on first use, which only works after init() has inflated
     * the layout into this view.
     */
    private val catalog_text: TextView by lazy {
        findViewById(R.id.catalog_text)
    }

    private val item_img: ImageView by lazy {
        findViewById(R.id.item_img)
    }

    private val main_txt: TextView by lazy {
        findViewById(R.id.main_txt)
    }

    private val sub_text: TextView by lazy {
        findViewById(R.id.sub_text)
    }
    private val check_flag: ELCheckBox by lazy {
        findViewById(R.id.check_flag)
    }

    /**
     * Pending values kept by the chained setters and read by apply(); a null drawable or text
     * there clears the matching view when apply() runs.
     */
    private var _iconBg: Drawable? = null
    private var _icon: Drawable? = null
    private var _mainTxt: String? = null
    private var _subTxt: String? = null
    private var _catalog: String? = null
    private var _check: Boolean = false
    private var _style: Style? = null
    private var _mode: Mode? = null
    private var _checkFlagStyle: CheckFlagStyle? = null
    private var _onCheckListener: OnCheckListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the lazy lookups can find them.
        LayoutInflater.from(context).inflate(R.layout.list_item_a, this, true)
        background = resources.getDrawable(R.drawable.bg_list_item)
        isClickable = true

        // Reports the box's state after the click has toggled it; with no listener set, the click
        // only changes the box.
        check_flag.setOnClickListener {
            _onCheckListener?.onCheck(check_flag.isChecked)
        }

        // The tag holds layout flags; text in square brackets becomes the main text
        if (tag is String) {
            tag.let {
                it.toString().let { tag ->

                    if (tag.contains("noCatalog"))
                        // Each flag is a plain substring test, so several flags can share one tag;
                        // for example "noCatalog noHead" hides both the catalog and the icon.
                        catalog_text.visibility = View.GONE
                    if (tag.contains("noSubTxt"))
                        sub_text.visibility = View.GONE
                    if (tag.contains("Checkable")) {
                        check_flag.visibility = View.VISIBLE
                    }
                    if (tag.contains("noHead"))
                        item_img.visibility = View.GONE

                    try {
                        // The middle group is greedy, so it spans from the first '[' to the last
                        // ']': the tag "noHead[Title]" sets the main text to "Title", while
                        // "a[x]b[y]" gives "x]b[y".
                        val pattern = Pattern.compile("(\\[)(.*)(\\])")
                        val matcher = pattern.matcher(tag)
                        if (matcher.find()) {
                            val group = matcher.group(2)
                            main_txt.text = group
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * Applies every stored setting to the views and returns this for chaining, so call it after
     * the setters. Tag settings from init() can be replaced here; for example, a main text taken
     * from the tag is overwritten by _mainTxt.
     */
    fun apply(): ListItemAView {
        val _style = _style
        // Only selectable lets the user toggle the box and copies _check into it. Disable shows
        // the box, keeps its current state and blocks input. Normal or null hides it.
        if (_style == Style.selectable) {
            check_flag.visibility = View.VISIBLE

            check_flag.isChecked = _check
            check_flag.isEnabled = true
            check_flag.isClickable = true
            //设置check的开关状态
        } else if (_style == Style.disable) {
            check_flag.visibility = View.VISIBLE

            check_flag.isEnabled = false
            check_flag.isClickable = false
            //设置check的开关状态
        } else {
            check_flag.visibility = View.GONE

            check_flag.isEnabled = false
            check_flag.isClickable = false
        }

        val _mode = _mode
        // A null mode leaves the three views as they were.
        when (_mode) {
            Mode.normal -> {
                item_img.visibility = View.VISIBLE
                main_txt.visibility = View.VISIBLE
                sub_text.visibility = View.VISIBLE
            }
            Mode.noMainTxt -> {
                item_img.visibility = View.VISIBLE
                main_txt.visibility = View.GONE
                sub_text.visibility = View.VISIBLE
            }
            Mode.noSubTxt -> {
                item_img.visibility = View.VISIBLE
                main_txt.visibility = View.VISIBLE
                sub_text.visibility = View.GONE
            }
            Mode.noImg -> {
                item_img.visibility = View.GONE
                main_txt.visibility = View.VISIBLE
                sub_text.visibility = View.VISIBLE
            }
            else -> {}
        }

        // The margin changes only when check_flag sits in a ConstraintLayout; with other layout
        // params both branches do nothing.
        when (_checkFlagStyle) {
            CheckFlagStyle.normal -> {
                val layoutParams = check_flag.layoutParams
                val lp: ViewGroup.MarginLayoutParams? =
                    if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
                if (lp != null) {
                    // Converts 24dp to pixels with rounding: density 2.0 gives 48.5, which
                    // truncates to 48 px, and density 1.5 gives 36.5, which becomes 36.
                    lp.rightMargin = (context.resources.displayMetrics.density * 24 + 0.5f).toInt()
                    check_flag.layoutParams = lp
                }
            }
            CheckFlagStyle.noMarginRight -> {
                val layoutParams = check_flag.layoutParams
                val lp: ViewGroup.MarginLayoutParams? =
                    if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
                if (lp != null) {
                    lp.rightMargin = 0
                    check_flag.layoutParams = lp
                }
            }
            else -> {}
        }


        //catalog_text
        if (_catalog != null && _catalog!!.isNotEmpty()) {
            catalog_text.text = _catalog
            catalog_text.visibility = View.VISIBLE
        } else {
            catalog_text.visibility = View.GONE
        }

        // A null _iconBg or _icon clears the image view's background or drawable.
        item_img.background = _iconBg
        item_img.setImageDrawable(_icon)
        main_txt.text = _mainTxt

        sub_text.text = _subTxt
        // These checks run after the Mode block and decide the final visibility of both text
        // views. Empty text or the literal "Null" hides a view and anything else shows it, so
        // Mode.noMainTxt or Mode.noSubTxt does not keep non-empty text hidden.
        if (main_txt.text.isEmpty() || "Null" == main_txt.text) {
            main_txt.visibility = View.GONE
        } else {
            main_txt.visibility = View.VISIBLE
        }
        if (sub_text.text.isEmpty() || "Null" == sub_text.text) {
            sub_text.visibility = View.GONE
        } else {
            sub_text.visibility = View.VISIBLE
        }
        return this
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        init()
    }

    /**
     * Returns true only when the box is both visible and enabled, so a hidden box or a
     * disable-style row always reads as unchecked.
     */
    fun isChecked(): Boolean {
        return if (check_flag.visibility == View.VISIBLE && check_flag.isEnabled) check_flag.isChecked else false
    }

    /**
     * Sets the box directly and bypasses _check, so a later apply() with the selectable style
     * restores the stored value.
     */
    fun setChecked(checked: Boolean) {
        check_flag.isChecked = checked
    }

    /* set by builder */

    fun setIconBg(drawable: Drawable?): ListItemAView {
        _iconBg = drawable
        return this
    }

    fun setIcon(drawable: Drawable?): ListItemAView {
        _icon = drawable
        return this
    }

    fun setMainTxt(s: String?): ListItemAView {
        _mainTxt = s
        return this
    }

    fun setCatalog(txt: String?): ListItemAView {
        _catalog = txt
        return this
    }

    fun setSubTxt(s: String?): ListItemAView {
        _subTxt = s
        return this
    }

    fun setCheckFlagStyle(style: CheckFlagStyle?): ListItemAView {
        _checkFlagStyle = style
        return this
    }

    fun setCheck(check: Boolean): ListItemAView {
        _check = check
        return this
    }

    fun setStyle(style: Style?): ListItemAView {
        _style = style
        return this
    }

    fun setMode(mode: Mode?): ListItemAView {
        _mode = mode
        return this
    }

    fun setOnCheckListener(l: OnCheckListener?): ListItemAView {
        _onCheckListener = l
        return this
    }

    enum class Style {
        normal, selectable, disable
    }

    enum class Mode {
        normal,
        noMainTxt,
        noSubTxt,
        noImg,
    }

    enum class CheckFlagStyle {
        normal,
        noMarginRight
    }

    interface OnCheckListener {
        fun onCheck(checked: Boolean)
    }

    companion object {
        @JvmStatic
        fun onCheckFlagClicked(itemView: ListItemAView, view: View?) {
            itemView._onCheckListener?.onCheck(itemView.check_flag.isChecked)
        }
    }
}
