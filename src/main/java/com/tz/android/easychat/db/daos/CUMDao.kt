/*
 * Creates, counts, pages, updates and deletes TChatUserMessage rows through TChatUserMessageDao.
 * newTChatUserMessageItem stamps the row with createTime, or with the current time when createTime
 * is 0. It then inserts the row through insertTChatUserMessage and stores the returned rowid on
 * the object.
 */
package com.tz.android.easychat.db.daos

import com.tz.android.easychat.db.TChatUserMessage

class CUMDao(private val baseDao: TChatUserMessageDao) {

    fun newTChatUserMessageItem(zygote: Long, userId: Long, messageId: Long, createTime: Long = 0L) : TChatUserMessage {
        val myTime = if (createTime == 0L) System.currentTimeMillis() else createTime

        val newInstance = TChatUserMessage(
            0, zygote, userId, messageId,
            myTime
        )
        newInstance.rowid = insertTChatUserMessage(newInstance)
        return newInstance
    }

    fun countTChatUserMessage(zygote: Long, userId: Long) : Long {
        return baseDao.impl_countTChatUserMessage(zygote, userId)
    }

    fun deleteTChatUserMessage(s: TChatUserMessage) {
        baseDao.impl_deleteTChatUserMessage(s)
    }

    fun insertTChatUserMessage(s: TChatUserMessage) : Long {
        return baseDao.impl_insertTChatUserMessage(s)
    }

    /**
     * Paging is 1-based: page 2 with pageSize 10 gives offset 10 and limit 10. Negative results
     * are clamped to 0.
     */
    fun qryTChatUserMessageByZygoteAndUserId(
        zygote: Long, userId: Long, page: Int, pageSize :Int) : List<TChatUserMessage> {

        var offset = 0
        offset = (page - 1) * pageSize
        if (offset < 0) offset = 0

        var limit = pageSize
        if (limit < 0) limit = 0

        return baseDao.impl_qryTChatUserMessage(zygote, userId, offset, limit)
    }

    fun updateTChatUserMessage(s: TChatUserMessage) {
        baseDao.impl_updateTChatUserMessage(s)
    }


}
