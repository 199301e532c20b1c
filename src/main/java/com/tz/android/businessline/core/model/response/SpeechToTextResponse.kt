/*
 * Carries a speech-to-text result: a list of transcribed strings, an optional error and a from tag
 * that is compared against the companion constants. Success means a non-empty list, and failure
 * means a non-empty error.
 */
package com.tz.android.businessline.core.model.response

data class SpeechToTextResponse(
    val key: String?,
    val tranList: List<String>?,

    val error: String? = null,
    var from: String? = null
) {
    fun isTranslateSuccess(): Boolean {
        return if (tranList == null || tranList.isEmpty()) {
            false
        } else {
            true
        }
    }

    fun isTranslateFailed(): Boolean {
        return if (error == null || error.isEmpty()) {
            false
        } else {
            true
        }
    }

    fun isResultFromMSG(): Boolean {
        return FROM_MSG == from
    }

    fun isResultFromAPI(): Boolean {
        return FROM_API == from
    }

    /**
     * Puts a comma after every entry, so ["a","b"] gives "a,b,". A null list gives an empty
     * string.
     */
    fun allTxt(): String {
        val buffer: StringBuffer = StringBuffer()
        tranList?.forEach {
            buffer.append(it).append(",")
        }
        return buffer.toString()
    }

    fun append(list: List<String>) {
        // Does nothing when tranList is null. Otherwise the cast only holds if the list is mutable
        // at runtime.
        tranList?.let { (it as MutableList).addAll(list) }
    }

    companion object {
        val FROM_TMP = "speechToText_TMP"
        val FROM_API = "speechToText_API"
        val FROM_MSG = "speechToText_MSG"
    }
}
