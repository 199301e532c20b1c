/*
 * Edits its own text through calls rather than typing: insert at the selection, clear, delete one
 * character back, or delete everything before the cursor.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

open class NoSoftInputEditText : EditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Null input is ignored. Failures in the replace step are swallowed, and any other error is
     * only printed.
     */
    fun addText(text: String?) {
        if (text == null) return

        try {

            val editable = getText()
            val len = editable.length // 最原始文本长度
            // The selection ends may be reversed, so they are put in order first; -1 means there
            // is no selection and skips the replace.
            val start = minOf(selectionStart, selectionEnd)
            val end = maxOf(selectionStart, selectionEnd)
            if (start != -1 && end != -1) {
                try {
                    editable.replace(start, end, text)
                } catch (exception: Exception) {
                }

            }
            // The text is reset and the cursor placed after the insert only when the length
            // changed: inserting "12" at 3 in "abcd" puts the cursor at 5.
            if (len != editable.length) {
                setText(editable)
                if (text.length + start <= editable.length) {
                    setSelection(start + text.length)
                }
            }
        } catch (thr: Throwable) {
            thr.printStackTrace()
        }

    }

    fun clearText() {
        setText("")
    }


    /**
     * Deletes the selection, or with none, everything before the cursor: "12345" with the cursor
     * at 3 becomes "45".
     */
    fun deleteOnLongClick() {
        val editable = getText()
        val len = editable.length

        if (len > 0) {
            val start = getSelectionStart()
            val end = getSelectionEnd()
            if (end > start) {
                editable.delete(start, end)
            } else if (end > 0) {
                editable.delete(0, getSelectionEnd())
            }
        }
    }


    /**
     * Works like backspace: deletes the selection, or the one character before the cursor.
     */
    fun deleteText() {

        val editable = getText()
        val len = editable.length

        if (len > 0) {
            val start = getSelectionStart()
            val end = getSelectionEnd()
            if (end > start) {
                editable.delete(start, end)
            } else if (end > 0) {
                editable.delete(getSelectionEnd() - 1, getSelectionEnd())
            }
        }
    }


}
