/*
 * A frame that shows either a loading indicator or a text label, both inflated from one layout,
 * and stops being clickable while loading. The constructor reads indicator size and colour, label
 * text and text colour, and enabled state from XML attributes. showLoading and showContent then
 * switch which child is visible. The overridden setEnabled also passes the state down to the
 * label.
 */
package com.tz.lib.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.ui.CommonUtils
import app.chat.util.AccountConfig
import me.easyline.call.text.R

class TZUILoadingButton : FrameLayout {

    /**
     * 加载中
     */
    fun showLoading() {
        findViewById<View>(R.id.loadingview).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        // Clickability is turned off so taps are ignored while the indicator shows; showContent
        // turns it back on.
        isClickable = false
    }

    /**
     * 内容
     */
    fun showContent() {
        findViewById<View>(R.id.loadingview).visibility = View.GONE
        findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
        isClickable = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The label gets the same state so a text colour state list can pick its disabled colour.
        findViewById<TextView>(R.id.tv_content).isEnabled = enabled
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflation must come first, because every findViewById here and in the other methods
        // looks up children of this layout.
        LayoutInflater.from(context).inflate(R.layout.tzui_loading_button, this, true)
        //XML代码中设置属性
        val attributeArray = context.obtainStyledAttributes(attrs, CommonUtils.tzuiButtonStyleable)
        val loadingSize: Int =
            attributeArray.getDimensionPixelSize(2, AccountConfig.dpToPx(context, 20))
        val loadingColor: Int =
            attributeArray.getColor(1, AccountConfig.dpToPx(context, -0x1))
        findViewById<TZUILoadingView>(R.id.loadingview).size = loadingSize
        findViewById<TZUILoadingView>(R.id.loadingview).setColor(loadingColor)
        val text = attributeArray.getString(3)
        val textColorList: ColorStateList? = attributeArray.getColorStateList(4)
        // Without a text colour attribute, the label falls back to the fixed colour -0x1.
        if (textColorList != null) {
            findViewById<TextView>(R.id.tv_content).setTextColor(textColorList)
        } else {
            findViewById<TextView>(R.id.tv_content).setTextColor(-0x1)
        }
        findViewById<TextView>(R.id.tv_content).text = text

        setBackgroundResource(R.drawable.tzui_selector_main_rectangle_button)
        // Assigning isEnabled goes through the overridden setEnabled, so the label follows. It
        // defaults to enabled when the attribute is absent.
        isEnabled = attributeArray.getBoolean(0, true)

        // Recycled only after the last attribute read; reading after this is not allowed.
        attributeArray.recycle()
    }

    fun setText(resId: Int) {
        findViewById<TextView>(R.id.tv_content).setText(resId)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.tv_content).text = text
    }

}
