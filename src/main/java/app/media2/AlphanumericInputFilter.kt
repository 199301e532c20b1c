/*
 * Filters typed text so that only the characters in its digit and letter lists reach the field.
 * The lists are built once in init and checked for each character in filter. Input that is empty
 * or null is returned unchanged, so deleting text is never blocked.
 */
package app.media2

import android.text.InputFilter
import android.text.Spanned

class AlphanumericInputFilter : InputFilter {

    private val digits: ArrayList<Char>
    private val letters: ArrayList<Char>

    init {
        digits = arrayListOf()
        // Adds the ten characters whose codes run from 48 through 57.
        for (i in 48..57) {
            digits.add(i.toChar())
        }
        letters = arrayListOf()
        for (i in 'a'..'z') {
            letters.add(i)
        }
        for (i in 'A'..'Z') {
            letters.add(i)
        }
    }

    /**
     * @param source  新输入的字符串
     * @param start   新输入的字符串起始下标
     * @param end     新输入的字符串终点下标（不含）
     * @param dest    输入之前文本框内容
     * @param dstart  dest中被替换区域的起始下标
     * @param dend    dest中被替换区域的终点下标（不含）
     * @return        过滤后只含字母和数字的输入内容
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val newVal = source ?: ""
        if (newVal.isNotEmpty()) {
            var buffer = StringBuffer(20)
            // Each character is checked against both lists with a linear search: for the input
            // "a-1" the buffer ends as "a1".
            for (i in 0 until newVal.length) {
                val char = newVal[i]
                if (digits.contains(char) || letters.contains(char)) {
                    buffer.append(char)
                }
            }
            return buffer.toString()
        }
        return newVal
    }
}
