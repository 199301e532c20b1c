/*
 * Declares insert, delete, update, paged query and count of TChatUserMessage rows, all scoped by
 * zygote and user id.
 */
package com.tz.android.easychat.db.daos

import com.tz.android.easychat.db.TChatUserMessage

interface TChatUserMessageDao {
    fun impl_insertTChatUserMessage(msg: TChatUserMessage):Long

    fun impl_deleteTChatUserMessage(msg: TChatUserMessage)

    fun impl_updateTChatUserMessage(msg: TChatUserMessage)

    /**
     * offset and limit select one page of the messages for this zygote and user.
     */
    fun impl_qryTChatUserMessage(zygote: Long, userId: Long, offset: Int, limit: Int): List<TChatUserMessage>

    fun impl_countTChatUserMessage(zygote: Long, userId: Long): Long
}
