/*
 * Extends NoSoftInputEditText with a listener that is told when the user picks paste, copy or cut
 * from the text context menu. setTextAndHideCursor replaces the content, hides the cursor and
 * moves the selection to the end.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet

class KeypadNumberTextView: NoSoftInputEditText {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds at most one listener; passing null to setOperationListener stops the notifications.
     */
    private var mOperationListener: KeypadNumberTextViewOperationListener? = null

    fun setOperationListener(mOperationListener: KeypadNumberTextViewOperationListener?) {
        this.mOperationListener = mOperationListener
    }

    interface KeypadNumberTextViewOperationListener {
        enum class OperationCode {
            PASTE,
            COPY,
            CUT
        }

        fun onOperationFire(operationCode: OperationCode)
    }

    /**
     * The listener is notified before the action runs, and the action always continues through
     * super, whose result is returned unchanged. Other menu ids are not reported.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.paste -> mOperationListener?.onOperationFire(operationCode = KeypadNumberTextViewOperationListener.OperationCode.PASTE)
            android.R.id.copy -> mOperationListener?.onOperationFire(operationCode = KeypadNumberTextViewOperationListener.OperationCode.COPY)
            android.R.id.cut -> mOperationListener?.onOperationFire(operationCode = KeypadNumberTextViewOperationListener.OperationCode.CUT)
        }
        return super.onTextContextMenuItem(id)
    }

    fun setTextAndHideCursor(resId: CharSequence) {
        setText(resId)
        isCursorVisible = false
        // The text is read after setText, so the selection lands just past the new last character.
        setSelection(text.length)
    }
}
