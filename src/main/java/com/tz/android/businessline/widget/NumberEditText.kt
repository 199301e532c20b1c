/*
 * Keeps typed phone digits formatted as "(AAA) BBB-CCCC" and stops single-character input once a
 * digit limit is reached. The constructor first installs an InputFilter that counts the digits in
 * the current text against numberLength. It then adds a TextWatcher that strips non-digits and
 * rewrites the text through formatNumber. Last, it reads android:maxLength into numberLength; the
 * filter reads numberLength each time it runs, so this later value applies. Setting noLimitMode
 * turns the limit off.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText

import app.util4.AppUtils

/**
 * Number EditText for US phone number
 *
 * 适用于输入美国号码
 *
 */
class NumberEditText : EditText {
    /**
     * This is a digit limit, not a character limit; formatting characters are not counted.
     */
    var numberLength = NUMBER_LENGTH_AC

    var noLimitMode = false

    private val TAG = "NumberEditText"

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // init filter
        val filter = object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {

                if (noLimitMode)
                    return null

                val str = text?.toString()?.trim()

                var result: String? = null
                var number: String? = null
                try {
                    number = str?.trim()?.replace("[^\\d]".toRegex(), "")
                    // Only a single typed character is rejected (empty result), and only when the
                    // text already holds numberLength digits, as with 10 digits in "(555)
                    // 123-4567". Multi-character input passes, and so do deletions, whose source
                    // is empty.
                    if (number != null && source?.length == 1 && number.length >= numberLength) {
                        result = ""
                    }
                } catch (thr: Throwable) {
                    thr.printStackTrace()
                }

                return result
            }
        }
        // Replaces every filter set earlier, including any the superclass set up.
        this.filters = arrayOf(filter)

        // add text change listener
        addTextChangedListener(object : TextWatcher {
            var oldNumber: String? = null


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val number = s.toString().trim().replace("[^\\d]".toRegex(), "")

                // The setText below fires this watcher again; the unchanged digit string stops
                // that second pass from looping.
                if (number != oldNumber) {
                    oldNumber = number
                    val formattedString = formatNumber(number)
                    setText(formattedString)
                    setSelection(formattedString.length)
                }
            }
        })

        Log.d(TAG, "constructor#3")

        // read properties
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                arrayOf(
                    android.R.attr.maxLength
                ).toIntArray()
            )

            // Index 0 is android:maxLength, the only attribute requested.
            if (typedArray.hasValue(0)) {
                numberLength = typedArray.getInt(0, NUMBER_LENGTH_AC)
            }

            typedArray.recycle()
        }
    }

    /**
     * More than 6 digits get a dash: "5551234567" gives "(555) 123-4567". 4 to 6 digits give, for
     * example, "(555) 1" from "5551". 3 or fewer digits stay as they are. Digits past the tenth
     * follow the dash.
     */
    internal fun formatNumber(number: String): String {
        var result = number
        if (number.length > 6) {
            result =
                StringBuilder().append('(').append(number.substring(0, 3)).append(") ").append(
                    number.substring(
                        3,
                        6
                    )
                ).append('-').append(number.substring(6)).toString()
        } else if (number.length > 3) {

            result = StringBuilder().append('(').append(number.substring(0, 3)).append(") ")
                .append(number.substring(3)).toString()
        }

        return result
    }

    /**
     * 获取AC规范的号码
     */
    fun getACPhoneNumber(): String {
        // Throws if digitsOnly returns null.
        val number = AppUtils.normalizeUsNumber(AppUtils.digitsOnly(text.toString())!!)


        return number
    }

    fun isACPhoneNumber(): Boolean {
        val number = AppUtils.digitsOnly(text.toString())!!
        return AppUtils.isACNumber(number)
    }

    companion object {

        /**
         * AC电话号码长度限制
         */
        val NUMBER_LENGTH_AC = 10
        val NUMBER_LENGTH_MAX = 20
    }
}
