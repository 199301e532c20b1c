/*
 * Wraps a password field and a visibility check box in one view, loaded from its own layout in the
 * constructor. The constructor applies an optional hint attribute and makes the check box switch
 * the field between masked and plain text. The remaining methods read, fill, limit or observe that
 * inner field, and each looks it up by id on every call.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout

class PasswordEditText : RelativeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        LayoutInflater.from(context).inflate(R.layout.layout_password_edittext, this, true)

        // The styled attributes must be recycled once the hint is read. An absent or empty hint
        // leaves the layout's own hint in place.
        val array = context.obtainStyledAttributes(attributes, R.styleable.PasswordEditText)
        array.getString(R.styleable.PasswordEditText_hint).let {
            if (it != null && it.isNotEmpty()) {
                findViewById<EditText>(R.id.et_password).hint = it
            }
        }

        array.recycle()

        findViewById<CheckBox>(R.id.cb_password_visibility).setOnCheckedChangeListener { _, checked ->
            if (checked) {
                findViewById<EditText>(R.id.et_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                findViewById<EditText>(R.id.et_password).transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // Moves the cursor to the end after the swap, so typing continues after the last
            // character in either mode.
            findViewById<EditText>(R.id.et_password).let { it.setSelection(it.text.length) }
        }

    }

    /**
     * Builds a TextWatcher from up to three lambdas, each a no-op unless given. It registers the
     * watcher on the inner field and returns it, so the caller holds the same instance.
     */
    fun addTextChangedListener(
        beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
        onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
        afterTextChanged: (Editable?) -> Unit = {}
    ): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged.invoke(editable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeTextChanged.invoke(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(s, start, before, count)
            }
        }.apply {
            findViewById<EditText>(R.id.et_password).addTextChangedListener(this)
        }
    }

    fun getText(): String {
        return findViewById<EditText>(R.id.et_password).text.toString()
    }

    /**
     * Character count of the inner field, 0 when it is empty.
     */
    fun length() = findViewById<EditText>(R.id.et_password).length()

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        findViewById<EditText>(R.id.et_password).isActivated
    }

    /**
     * Replaces every filter on the field with one length limit; with max 6, a seventh character is
     * rejected.
     */
    fun setMaxLength(max: Int) {
        findViewById<EditText>(R.id.et_password).filters = arrayOf(InputFilter.LengthFilter(max))
    }

    fun setText(text: String) {
        findViewById<EditText>(R.id.et_password).setText(text)
    }

    companion object {
        // The visibility check box's toggle, as the listener set in the constructor handles it.
        @JvmStatic
        fun onVisibilityToggled(view: PasswordEditText, button: android.widget.CompoundButton, checked: Boolean) {
            val field = view.findViewById<EditText>(R.id.et_password)
            field.transformationMethod = if (checked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            field.setSelection(field.text.length)
        }
    }

}
