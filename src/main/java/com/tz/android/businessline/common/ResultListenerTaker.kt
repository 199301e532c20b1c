/*
 * Hands over the caller's result listener once, clearing the static slot so it is not reused.
 */
package com.tz.android.businessline.common

import app.contactsearch.ItemsCallback

object ResultListenerTaker : Function0<ItemsCallback?> {

    override fun invoke(): ItemsCallback? {
        val listener = NumberContactChoseActivity.resultListener
        NumberContactChoseActivity.resultListener = null
        return listener
    }

}
