/*
 * Passes the zygote-scoped message text search straight to TChatCustomDao, adding nothing to its
 * arguments or result.
 */
package com.tz.android.easychat.db.daos

import com.tz.android.easychat.db.TChatMessage

class CCustomDao(private val baseDao: TChatCustomDao) {

    fun qryMessagesByZygoteAndText(zygote: Long, text: String, limit: Int) : List<TChatMessage> {
        return baseDao.impl_qryMessagesByZygoteAndText(zygote, text, limit)
    }


}
