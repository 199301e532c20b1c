/*
 * A toolbar view with a left menu (back icon or text), a title and subtitle, and an optional right
 * menu, all inflated from one layout and styled from XML attributes. The constructor copies
 * attributes into the private fields and applies title, subtitle, background and optional
 * centering. It then calls updateLeftMenu and updateRightMenu, which turn those fields into child
 * visibility, content and colours. Each public setter changes a field and reruns the matching
 * update method, so the fields are the state the menus are redrawn from. The right menu's enabled
 * state lives in rightMenuEnabled and reaches its three child views through rightBtnEnabled.
 */
package com.tz.lib.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.chat.ui.CommonUtils
import me.easyline.call.text.R
import androidx.core.content.ContextCompat

class TZUIToolbar : FrameLayout {

    /**
     * Backing value for rightBtnEnabled; updateRightMenu reapplies it on every call.
     */
    private var rightMenuEnabled = true
    /**
     * A View visibility constant applied to the back icon. GONE without a centered title also adds
     * a left margin to the title.
     */
    private var backVisibility = View.VISIBLE
    private var title: String? = null
    private var titleColor: Int? = null
    private var leftMenuText: String? = null
    private var rightMenuText: String? = null
    private var subTitle: String? = null
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var centerTitle: Boolean = false

    @ColorInt
    private var leftTextColor: Int? = null

    @ColorInt
    private var rightTextColor: Int? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.tzui_toolbar, this, true)

        //引用属性值
        val attributes = context.obtainStyledAttributes(attrs, CommonUtils.tzuiTitleBarStyleable)
        backVisibility = attributes.getInteger(0, View.VISIBLE)
        title = attributes.getString(11)
        titleColor = attributes.getColor(
            12,
            ContextCompat.getColor(context, R.color.tzui_color_toolbar_title)
        )
        leftMenuText = attributes.getString(4)
        rightMenuText = attributes.getString(8)
        subTitle = attributes.getString(10)
        leftDrawable = attributes.getDrawable(3)
        rightDrawable = attributes.getDrawable(7)
        centerTitle = attributes.getBoolean(2, false)
        rightMenuEnabled = attributes.getBoolean(6, true)

        findViewById<RelativeLayout>(R.id.tzui_toolbar_root).setBackgroundColor(
            attributes.getColor(
                1,
                ContextCompat.getColor(context, R.color.tzui_color_bg_toolbar)
            )
        )
        leftTextColor =
            attributes.getColor(
                5,
                ContextCompat.getColor(context, R.color.tzui_color_toolbar_title)
            )
        // TRANSPARENT is the default and means no colour was given; updateRightMenu skips applying
        // it.
        rightTextColor = attributes.getColor(9, Color.TRANSPARENT)
        //重写默认值
        title?.let {
            findViewById<TextView>(R.id.tzui_tv_toolbar_title).text = it
            // titleColor is always non-null here because getColor has a default. The colour is
            // only applied when a title attribute exists.
            titleColor?.let { titleColor ->
                findViewById<TextView>(R.id.tzui_tv_toolbar_title).setTextColor(
                    titleColor
                )
            }
        }

        subTitle?.let {
            findViewById<TextView>(R.id.tzui_tv_toolbar_sub_title).text = it
            findViewById<TextView>(R.id.tzui_tv_toolbar_sub_title).visibility = View.VISIBLE
        }

        // The four side rules are cleared by passing 0 as the anchor before centering in the
        // parent. This lets the title centre on the whole bar regardless of the menus' widths.
        if (centerTitle) {
            //标题居中
            findViewById<LinearLayout>(R.id.layout_title).gravity = Gravity.CENTER_HORIZONTAL
            val layoutTitleRelative =
                findViewById<LinearLayout>(R.id.layout_title).layoutParams as RelativeLayout.LayoutParams
            layoutTitleRelative.addRule(RelativeLayout.RIGHT_OF, 0)
            layoutTitleRelative.addRule(RelativeLayout.LEFT_OF, 0)
            layoutTitleRelative.addRule(RelativeLayout.END_OF, 0)
            layoutTitleRelative.addRule(RelativeLayout.START_OF, 0)
            layoutTitleRelative.addRule(RelativeLayout.CENTER_IN_PARENT)
            findViewById<LinearLayout>(R.id.layout_title).layoutParams = layoutTitleRelative
        }
        // Both updates must run after every field above is filled, since they read only the
        // fields.
        updateLeftMenu()
        updateRightMenu()
        attributes.recycle()
    }

    fun setOnLeftMenuClickListener(listener: OnClickListener) {
        findViewById<FrameLayout>(R.id.tzui_fl_toolbar_left_menu).setOnClickListener(listener)
    }

    fun setOnRightMenuClickListener(listener: OnClickListener) {
        findViewById<FrameLayout>(R.id.tzui_fl_toolbar_right_menu).setOnClickListener(listener)
    }

    fun setTitle(title: String) {
        this.title = title
        findViewById<TextView>(R.id.tzui_tv_toolbar_title).text = this.title
    }

    /**
     * 设置提示文本
     */
    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
        findViewById<TextView>(R.id.tzui_tv_toolbar_sub_title).text = this.subTitle
    }

    fun setLeftText(text: String) {
        this.leftMenuText = text
        updateLeftMenu()
    }

    fun setLeftText(@StringRes resId: Int) {
        var text = context.getString(resId)
        setLeftText(text)
    }

    fun setLeftDrawable(@DrawableRes resId: Int) {
        this.leftDrawable = context.getDrawable(resId)
        updateLeftMenu()
    }

    fun setRightText(text: String) {
        this.rightMenuText = text
        updateRightMenu()
    }

    fun setRightResource(@DrawableRes resId: Int) {
        this.rightDrawable = context.getDrawable(resId)
        updateRightMenu()
    }

    fun setRightTextColor(@ColorRes resId: Int) {
        this.rightTextColor = ContextCompat.getColor(context, resId)
        updateRightMenu()
    }

    fun setTitle(@StringRes resId: Int) {
        var text = context.getString(resId)
        setTitle(text)
    }

    fun setSubTitle(@StringRes resId: Int) {
        var text = context.getString(resId)
        setSubTitle(text)
    }

    /**
     * The lambda is wrapped in a listener, replacing whatever listener the container had,
     * including the default finish listener.
     */
    fun setOnLeftMenuClickListener(onClick: () -> Unit) {
        findViewById<FrameLayout>(R.id.tzui_fl_toolbar_left_menu).setOnClickListener {
            onClick.invoke()
        }
    }

    fun setOnRightMenuClickListener(onClick: () -> Unit) {
        findViewById<FrameLayout>(R.id.tzui_fl_toolbar_right_menu).setOnClickListener {
            onClick.invoke()
        }
    }

    /**
     * Text is applied before the drawable, so when both are set the drawable wins. For example,
     * with text "Cancel" and an icon, the icon ends up visible and the text gone.
     */
    private fun updateLeftMenu() {
        findViewById<ImageView>(R.id.tzui_iv_toolbar_back).visibility = backVisibility
        // Every call reinstalls this listener, so a custom left listener must be set after any
        // setLeftText or setLeftDrawable call. The click finishes only when the context is an
        // Activity; otherwise it does nothing.
        findViewById<FrameLayout>(R.id.tzui_fl_toolbar_left_menu).setOnClickListener {
            (context as? Activity)?.finish()
        }

        // The 15dp margin is converted with the display density and truncated. For example, at
        // density 2.0 this gives 30px.
        if (backVisibility == GONE && !centerTitle) {
            var pixel =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics)
            (findViewById<LinearLayout>(R.id.layout_title).layoutParams as MarginLayoutParams).leftMargin =
                pixel.toInt()
        }
        leftMenuText?.let {
            findViewById<ImageView>(R.id.tzui_iv_toolbar_back).visibility = GONE
            findViewById<TextView>(R.id.tzui_tv_toolbar_left_menu).visibility = VISIBLE
            findViewById<TextView>(R.id.tzui_tv_toolbar_left_menu).text = it
        }
        leftDrawable?.let {
            findViewById<TextView>(R.id.tzui_tv_toolbar_left_menu).visibility = GONE
            findViewById<ImageView>(R.id.tzui_iv_toolbar_back).visibility = VISIBLE
            findViewById<ImageView>(R.id.tzui_iv_toolbar_back).setImageDrawable(it)
        }
        // leftTextColor is always non-null after the constructor, so the left text colour is
        // always set here.
        leftTextColor?.let {
            findViewById<TextView>(R.id.tzui_tv_toolbar_left_menu).setTextColor(
                it
            )
        }
    }

    /**
     * As on the left, the drawable is applied after the text and wins when both exist. Each branch
     * also shows the container; with neither set, its visibility is left as the layout has it.
     */
    private fun updateRightMenu() {
        rightMenuText?.let {
            findViewById<ImageView>(R.id.tzui_iv_toolbar_right_menu).visibility = GONE
            findViewById<TextView>(R.id.tzui_tv_toolbar_right_menu).visibility = VISIBLE
            findViewById<TextView>(R.id.tzui_tv_toolbar_right_menu).text = it
            findViewById<FrameLayout>(R.id.tzui_fl_toolbar_right_menu).visibility = VISIBLE
            // Because TRANSPARENT marks "unset", an explicitly transparent colour is never
            // applied.
            if (rightTextColor != null && rightTextColor != Color.TRANSPARENT) {
                findViewById<TextView>(R.id.tzui_tv_toolbar_right_menu).setTextColor(
                    rightTextColor!!
                )
            }
        }
        rightDrawable?.let {
            findViewById<TextView>(R.id.tzui_tv_toolbar_right_menu).visibility = GONE
            findViewById<ImageView>(R.id.tzui_iv_toolbar_right_menu).visibility = VISIBLE
            findViewById<ImageView>(R.id.tzui_iv_toolbar_right_menu).setImageDrawable(it)
            findViewById<FrameLayout>(R.id.tzui_fl_toolbar_right_menu).visibility = VISIBLE
        }
        // Reapplies the stored enabled state to whichever right child was just made visible.
        rightBtnEnabled = rightMenuEnabled
    }

    /**
     * Stores the flag and pushes it to the text, container and icon so the visible child reflects
     * it.
     */
    var rightBtnEnabled: Boolean
        get() = rightMenuEnabled
        set(enabled) {
            rightMenuEnabled = enabled

            findViewById<TextView>(R.id.tzui_tv_toolbar_right_menu).isEnabled = enabled
            findViewById<FrameLayout>(R.id.tzui_fl_toolbar_right_menu).isEnabled = enabled
            findViewById<ImageView>(R.id.tzui_iv_toolbar_right_menu).isEnabled = enabled
        }

    fun setRightMenuVisibility(visibility: Int) {
        // Only the container changes here; no field records this. A later updateRightMenu with
        // text or a drawable makes the container visible again.
        findViewById<FrameLayout>(R.id.tzui_fl_toolbar_right_menu).visibility = visibility
    }


}
