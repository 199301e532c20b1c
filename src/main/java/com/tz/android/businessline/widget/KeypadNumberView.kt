/*
 * Holds a US-style phone number typed on an in-app keypad instead of the system keyboard: it opens
 * no input connection and reports that it is not a text editor. Every constructor installs the
 * same input filter and text watcher. The filter refuses single-character insertions once ten
 * digits are shown. The watcher strips out non-digits and rewrites the text as (XXX) XXX-XXXX.
 * Keypad code drives the view through addText, deleteText and applyText, and reads the result with
 * getPhoneNumber.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import app.util4.AppUtils

class KeypadNumberView : EditText {
    constructor(context: Context) : super(context) {
        // Assigning filters replaces any filters the EditText set up from XML attributes.
        filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // The count comes from the text already shown, not from dest or source. With
                // "(555) 123-4567" there are 10 digits, so typing one more returns "" and rejects
                // it. Multi-character sources still pass, such as a paste or the watcher's own
                // formatted setText.
                val current = getText()?.toString()?.trim()
                try {
                    val len = current?.trim()?.replace(Regex("[^\\d]"), "")

                    if (len != null && len.length >= 10) {
                        if (source?.length == 1) {
                            return ""
                        }
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // null accepts the insertion unchanged.
                return null
            }

        })
        addTextChangedListener(object : TextWatcher {
            // Stores the last digit string so the watcher's own setText, which triggers
            // afterTextChanged again, ends after one pass: the second call finds the same digits
            // and skips the rewrite.
            var oldNumber: String? = null
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Typing 5551234 gives newS "5551234", and the text is rewritten as "(555) 123-4".
                val newS = s.toString().trim().replace(Regex("[^\\d]"), "")
                if (newS != oldNumber) {
                    oldNumber = newS
                    setText(formatNumber(newS))
                }
            }
        })
    }

    /**
     * Formats by length. Up to 3 digits stay unchanged, 4 to 6 give "(555) 12", and 7 or more give
     * "(555) 123-4567". Digits beyond ten stay appended after the dash.
     */
    private fun formatNumber(number: String): String {
        var s = number
        //(XXX) XXX-XXXX
        if (s.length > 6) {
            s = StringBuilder().append('(').append(s.substring(0, 3)).append(") ")
                .append(s.substring(3, 6)).append('-').append(s.substring(6)).toString()
        } else if (s.length > 3) {
            s = StringBuilder().append('(').append(s.substring(0, 3)).append(") ")
                .append(s.substring(3)).toString()
        }
        return s
    }

    /**
     * Append text.
     *
     * @param number the number
     */
    fun addText(number: String) {
        // Inserting at the end runs through the filter and watcher like typed input, so each
        // keypad digit is formatted at once and an eleventh single digit is refused.
        if (getText() != null) {
            getText().insert(getText().length, number)
        } else {
            setText(number)
        }
    }

    /**
     * Apply text.
     *
     * @param number0 the number
     */
    fun applyText(number0: String) {

        // Any exception from normalizing or editing is printed, and the text stays as far as the
        // edit had reached.
        try {
            // The result is trimmed of a leading 1 when it has 11 characters, so "15551234567"
            // becomes "5551234567".
            var number = AppUtils.normalizeUsNumber(number0)
            if (number.length == 11 && number.startsWith("1")) {
                number = number.substring(1)
            }
            if (getText() != null) {
                // Clearing and then appending passes the number as one multi-character insertion,
                // so the filter lets it through and the watcher formats it.
                getText().clear()
                getText().append(number)
            } else {
                setText(number)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Delete text.
     */
    fun deleteText() {
        // Formatted text ends in a digit, so this normally removes a digit: "(555) 123-4" becomes
        // "(555) 123-" and is then reformatted to "(555) 123".
        if (text != null && text!!.isNotEmpty()) {
            text!!.delete(text!!.length - 1, text!!.length)
        }
    }

    /**
     * Gets phone number.
     *
     * @return the phone number
     */
    fun getPhoneNumber(): String {
        // Returns only the digits, so "(555) 123-4567" gives "5551234567" and empty text gives an
        // empty string.
        return getText().toString().trim().replace(Regex("[^\\d]"), "")
    }

    /**
     * Installs the same filter and watcher as the one-argument constructor; all three copies must
     * be changed together.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                
                val current = text?.toString()?.trim()
                try {
                    val len = current?.trim()?.replace(Regex("[^\\d]"), "")

                    if (len != null && len.length >= 10) {
                        if (source?.length == 1) {
                            return ""
                        }
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return null
            }

        })

        addTextChangedListener(object : TextWatcher {
            var oldNumber: String? = null
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val newS = s.toString().trim().replace(Regex("[^\\d]"), "")
                if (newS != oldNumber) {
                    oldNumber = newS
                    setText(formatNumber(newS))
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                val current = text?.toString()?.trim()
                try {
                    val len = current?.trim()?.replace(Regex("[^\\d]"), "")

                    if (len != null && len.length >= 10) {
                        if (source?.length == 1) {
                            return ""
                        }
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return null
            }

        })
        addTextChangedListener(object : TextWatcher {
            var oldNumber: String? = null
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val newS = s.toString().trim().replace(Regex("[^\\d]"), "")
                if (newS != oldNumber) {
                    oldNumber = newS
                    setText(formatNumber(newS))
                }
            }
        })
    }

    /**
     * Returning null gives the system keyboard no connection to type through, so input arrives
     * only through the methods above.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        return null
    }

    /**
     * Reporting false tells the framework this view is not a text editor.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return false
    }
}
