/*
 * Returns the caller's selection mode once, defaulting to single, and clears the static slot.
 */
package com.tz.android.businessline.common

import app.contactsearch.SelectionMode

object SelectModeTaker : Function0<SelectionMode> {

    override fun invoke(): SelectionMode {
        val mode = NumberContactChoseActivity.selectMode ?: SelectionMode.single
        NumberContactChoseActivity.selectMode = null
        return mode
    }

}
