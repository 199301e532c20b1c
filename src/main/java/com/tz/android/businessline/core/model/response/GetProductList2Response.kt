/*
 * Carries two optional product lists and merges them into one new list.
 */
package com.tz.android.businessline.core.model.response

data class GetProductList2Response (
    val basic: List<String>?,
    var pro: List<String>?
){
    fun getMergedProducts(): List<String> {
        val ret = arrayListOf<String>().apply {
            // Basic entries come first, null lists are skipped, and duplicates are kept.
            basic?.let { addAll(it)  }
            pro?.let { addAll(it) }
        }
        return ret
    }
}
