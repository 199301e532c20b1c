package com.tz.android.businessline.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.util3.KeyboardUtils

/**
 * The search field of lists and the map: a tap on the bar puts the cursor in its text field and
 * brings up the keyboard.
 */
class ELSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val search_edit_text: EditText

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_el_search_bar, this, true)
        search_edit_text = findViewById(R.id.search_edit_text)
        setOnClickListener { handleClick(this, it) }
    }

    /** A TextWatcher whose callbacks do nothing; subclasses override the ones they need. */
    open class SampleTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    companion object {
        @JvmStatic
        fun handleClick(bar: ELSearchBar, view: View?) {
            bar.search_edit_text.requestFocus()
            KeyboardUtils.showSoftKeyboard(bar.context)
        }

        @JvmStatic
        fun onSearchBarClick(bar: ELSearchBar, view: View?) = handleClick(bar, view)
    }
}
