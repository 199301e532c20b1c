/*
 * Form row that inflates a fixed layout holding a default edit text, a container for a
 * caller-supplied editor and an error label. Construction inflates that layout, then parseAttr
 * copies the standard hint, text, imeOptions, inputType, maxLines, paddingRight and maxLength
 * attributes onto the default editor and reads an error message from the content description.
 * Children declared inside this view in XML are added after construction and go through addView,
 * which moves them into the custom container and hides the default editor. editText returns
 * whichever editor is active, and setting error shows or hides the label.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Space

class ELFormInputItem : android.widget.FrameLayout {


    /**
     * The hash code keeps log lines of different instances apart.
     */
    private val TAG = StringBuilder("ELFormInputItem#").append(hashCode()).toString()
    /**
     * These lazy lookups resolve on first use, which in every constructor comes after the layout
     * has been inflated into this view.
     */
    private val custom_edit_text_container: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.custom_edit_text_container)
    }
    private val default_edit_text: ELBaseEditText by lazy {
        findViewById<ELBaseEditText>(R.id.default_edit_text)
    }
    val edit_text_lb_point: Space by lazy {
        findViewById<Space>(R.id.edit_text_lb_point)
    }
    val input_error_desc: android.widget.TextView by lazy {
        findViewById<android.widget.TextView>(R.id.input_error_desc)
    }

    /**
     * Only a child that contains custom_edit_text_container, as the inflated layout does, is
     * attached to the frame directly; any other child is treated as the custom editor. Adding one
     * hides the default editor, so editText stops returning it, and the given index is applied
     * inside the container rather than the frame.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child?.findViewById<View>(R.id.custom_edit_text_container) != null) {
            super.addView(child, index, params)
            Log.d(TAG, "super.addView ")
        } else {
            Log.d(TAG, "custom_edit_text_container show ")
            default_edit_text?.setText(" ")
            default_edit_text?.visibility = View.GONE
            custom_edit_text_container?.visibility = View.VISIBLE
            custom_edit_text_container?.addView(child, index, params)
            // An EditText without a background of its own takes the default editor's background
            // drawable.
            if (child is EditText && child?.background == null) {
                child?.background = default_edit_text?.background
            }
        }
    }

    /**
     * Checks the default editor first, then the container's first child. Returns null when the
     * default is not visible and that child is not an EditText, or when a lookup throws. Example:
     * after an XML EditText child is added, the default is GONE and the child is returned.
     */
    val editText: EditText? get() {
        return try {
            when {
                default_edit_text?.visibility == View.VISIBLE -> default_edit_text
                custom_edit_text_container?.getChildAt(0) is EditText -> custom_edit_text_container?.getChildAt(0) as EditText
                else -> null
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    constructor(context: Context) : super(context) {
        Log.d(TAG, "init ")
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_form_input_item, this, true)
        Log.d(TAG, "constructor#1")
        // With no attributes, parseAttr skips the XML reading but still parses the content
        // description.
        parseAttr(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Log.d(TAG, "init ")
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_form_input_item, this, true)
        Log.d(TAG, "constructor#2")
        parseAttr(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        Log.d(TAG, "init ")
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_form_input_item, this, true)
        Log.d(TAG, "constructor#3")
        parseAttr(attrs)
    }

    /**
     * Attributes are applied to the default editor only; an editor added later through addView
     * does not receive them.
     */
    private fun parseAttr(attrs: AttributeSet?) {
        Log.d(TAG, "parseAttr ")
        if (null != attrs) {
            try {
                // The raw attribute dump only logs and changes nothing.
                Log.d(TAG, "attrs.attributeCount:${attrs.attributeCount} ")
                (0 until attrs.attributeCount).forEach { i ->
                    val attrName = StringBuilder()
                        .append(attrs.getAttributeName(i))
                        .append(", ")
                        .append(attrs.getAttributeValue(i))
                        .append(" / ns:")
                        .append(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) attrs.getAttributeNamespace(i) else "")
                        .append(" / nr:")
                        .append(attrs.getAttributeNameResource(i))
                        .toString()
                    Log.d(TAG, "attrs[$i]:$attrName")
                }


                val printTypedArrInfo: (TypedArray) -> Unit = { ta: TypedArray ->
                    Log.d(TAG, StringBuilder("ta.length:").append(ta.length())
                        .append(" ta.indexCount:").append(ta.indexCount)
                        .toString()
                    )
                }

                val printTypedArrItem: (TypedArray, Int) -> Unit = { ta: TypedArray, i: Int ->
                    val typedValue = TypedValue()
                    val hasTypedValue = ta.getValue(i, typedValue)
                    Log.d(TAG, StringBuilder("attr=")
                        .append(i)
                        .append(" hasValue=")
                        .append(ta.hasValue(i))
                        .append("  hasTypedValue:")
                        .append(hasTypedValue)
                        .append(" typedValue:")
                        .append(typedValue)
                        .toString()
                    )
                }
                //region hint
                try {
                    val attr = arrayOf(android.R.attr.hint)
                    // Each attribute is read through its own one-element array, so its value is
                    // always at index 0, and hasValue keeps an absent attribute from overwriting
                    // the editor's default. Each block has its own try, so a failure in one still
                    // lets the later ones run, though that block then skips recycle.
                    val array = context.obtainStyledAttributes(attrs, attr.toIntArray())
                    printTypedArrInfo(array)
                    val i = 0 // the one attribute asked for; getIndex(0) is undefined when it is absent
                    printTypedArrItem(array, i)
                    if (array.hasValue(i)) {
                        array.getString(i)?.also { default_edit_text?.hint = it }
                    }
                    array.recycle()
                } catch(t:Throwable){
                    t.printStackTrace()
                }
                //endregion
                //region text
                try {
                    val attr = arrayOf(android.R.attr.text)
                    val array = context.obtainStyledAttributes(attrs, attr.toIntArray())
                    printTypedArrInfo(array)
                    val i = 0 // the one attribute asked for; getIndex(0) is undefined when it is absent
                    printTypedArrItem(array, i)

                    if (array.hasValue(i)) {
                        array.getString(i)?.let {
                            default_edit_text?.setText(it)
                        }
                    }
                    array.recycle()
                } catch(t:Throwable){
                    t.printStackTrace()
                }
                //endregion
                //region imeOptions
                try {
                    val attr = arrayOf(android.R.attr.imeOptions)
                    val array = context.obtainStyledAttributes(attrs, attr.toIntArray())
                    printTypedArrInfo(array)
                    val i = 0 // the one attribute asked for; getIndex(0) is undefined when it is absent
                    printTypedArrItem(array, i)

                    if (array.hasValue(i)) {
                        val imeOptions = array.getInt(i, 0)
                        default_edit_text?.imeOptions = imeOptions
                    }
                    array.recycle()
                } catch(t:Throwable){
                    t.printStackTrace()
                }

                //endregion
                //region inputType
                try {
                    val attr = arrayOf(android.R.attr.inputType)
                    val array = context.obtainStyledAttributes(attrs, attr.toIntArray())
                    printTypedArrInfo(array)
                    val i = 0 // the one attribute asked for; getIndex(0) is undefined when it is absent
                    printTypedArrItem(array, i)

                    if (array.hasValue(i)) {
                        default_edit_text?.inputType = array.getInt(i, 0)
                    }
                    array.recycle()
                } catch(t:Throwable){
                    t.printStackTrace()
                }
                //endregion

                //region maxLines
                try {
                    val attr = arrayOf(android.R.attr.maxLines)
                    val array = context.obtainStyledAttributes(attrs, attr.toIntArray())
                    printTypedArrInfo(array)
                    val i = 0 // the one attribute asked for; getIndex(0) is undefined when it is absent
                    printTypedArrItem(array, i)

                    if (array.hasValue(i)) {
                        array.getInt(i, 0).also {
                            default_edit_text.maxLines = it
                        }
                    }
                    array.recycle()
                } catch(t:Throwable){
                    t.printStackTrace()
                }
                //endregion
                //region paddingRight
                try {
                    val attr = arrayOf(android.R.attr.paddingRight)
                    val array = context.obtainStyledAttributes(attrs, attr.toIntArray())
                    printTypedArrInfo(array)
                    val i = 0 // the one attribute asked for; getIndex(0) is undefined when it is absent
                    printTypedArrItem(array, i)

                    if (array.hasValue(i)) {
                        // Right padding moves from the frame to the editor: the frame's own
                        // paddingRight, already applied by the view constructor, is cleared and
                        // the value goes inside the editor instead. Example: paddingRight="16dp"
                        // at density 2 gives the editor 32 px of right padding and the frame 0.
                        array.getDimensionPixelSize(i, 0).let {
                            default_edit_text.setPadding(
                                default_edit_text.paddingLeft,
                                default_edit_text.paddingTop,
                                it,
                                default_edit_text.paddingBottom
                            )
                            this.setPadding(this.paddingLeft, this.paddingTop, 0, this.paddingBottom)
                        }
                    }
                    array.recycle()
                } catch(t:Throwable){
                    t.printStackTrace()
                }
                //endregion
                //region maxLength
                try {
                    val attr = arrayOf(android.R.attr.maxLength)
                    val array = context.obtainStyledAttributes(attrs, attr.toIntArray())
                    printTypedArrInfo(array)
                    val i = 0 // the one attribute asked for; getIndex(0) is undefined when it is absent
                    printTypedArrItem(array, i)

                    if (array.hasValue(i)) {
                        // With the -1 default, only a non-negative length installs a filter, and
                        // setFilters replaces every filter the editor had. Example: maxLength="11"
                        // installs LengthFilter(11).
                        array.getInt(i, -1).let {
                            if (it >= 0)
                                default_edit_text.setFilters(arrayOf(InputFilter.LengthFilter(it)))
                        }
                    }
                    array.recycle()
                } catch(t:Throwable){
                    t.printStackTrace()
                }
                //endregion
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        try {
            // Reads key=value pairs joined by &, and only the key err is used. Example:
            // "err=Required&x=1" sets error to "Required", and "err=a=b" gives "a" because only
            // the second piece is kept. A pair without = throws; the exception is silently caught
            // and ends parsing of the pairs after it.
            contentDescription?.let {
                it.split("&").forEach {
                    val spl = it.split("=")
                    val k = spl[0]
                    val v = spl[1]
                    when (k) {
                        "err" -> error = v
                    }
                }
            }
        } catch (t: Exception) {
        }
    }

    override fun isInEditMode(): Boolean {
        return super.isInEditMode()
    }

    /**
     * A null or empty value hides the label; otherwise the label shows the text, with the error
     * background only while the default editor is visible. The background is chosen when error is
     * set. An error from the content description is set during construction, before any XML child
     * is added, so it keeps the background even after a custom editor replaces the default.
     */
    var error: String? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                input_error_desc.visibility = View.GONE
            } else {
                if(default_edit_text.visibility == View.VISIBLE){
                    input_error_desc.setBackground(resources.getDrawable(R.drawable.form_item_input_error_bg))
                } else {
                    input_error_desc.setBackground(null)
                }
                input_error_desc.visibility = View.VISIBLE
                input_error_desc.text = value
            }
        }
}
