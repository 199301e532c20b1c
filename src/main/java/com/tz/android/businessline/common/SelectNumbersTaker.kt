/*
 * Returns the caller's preselected numbers once and clears the static slot for the next launch.
 */
package com.tz.android.businessline.common

object SelectNumbersTaker : Function0<List<String>?> {

    override fun invoke(): List<String>? {
        val selected = NumberContactChoseActivity.selectNumbers
        NumberContactChoseActivity.selectNumbers = null
        return selected
    }

}
