/*
 * Wraps TChatMessageDao, adding message creation with links to earlier messages, folding of flag
 * lists and a read-before-write update. Flag lists are ORed into one bitmask before they reach
 * SQL. A "with" filter then needs every listed bit set, and a "without" filter needs none of them.
 * newMessage relies on updateMessage, which by default reloads the stored row by rowid and copies
 * the given message onto it, so a message needs its rowid from the insert before it is updated
 * this way. Paged reads convert 1-based pages to an offset and limit, clamping negatives to zero.
 */
package com.tz.android.easychat.db.daos

import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.db.TChatMessage
import logging.logInfo

class CMDao(private val baseDao: TChatMessageDao) {

    fun countMessagesByConversationAndTypes(conversationId: Long, types: List<Int>) : Int {
        return baseDao.impl_countMessages_byConversationIdAndTypes(conversationId, types)
    }

    /**
     * The flags [2, 4] fold to 6. An empty list folds to 0, and both branches then count every
     * message of the given types, since flags & 0 is always 0.
     */
    fun countMessagesByConversationAndTypesAndFlags(
        conversationId: Long, types: List<Int>, flags: List<Int>, withOutFlags: Boolean) : Int {
        var flagInt = 0
        for (flag in flags) {
            flagInt = flagInt or flag
        }
        return if (withOutFlags) {
            baseDao.impl_countMessages_byConversationIdAndTypesWithOutFlags(
                conversationId, flagInt, types
            )
        } else {
            baseDao.impl_countMessages_byConversationIdAndTypesWithFlags(
                conversationId, flagInt, types
            )
        }
    }

    fun countMessagesByConversationId(conversationId: Long) : Int {
        return baseDao.impl_countMessages_byConversationId(conversationId)
    }

    fun deleteChatMessage(tcm: TChatMessage) {
        return baseDao.impl_deleteMessage(tcm)
    }

    /**
     * relativeIds are looked up by message_id. Each one goes into the comma-joined string: [5, 9]
     * gives "5,9", and null gives an empty string. Only ids that resolve to a stored message get
     * the new id appended back to them.
     */
    fun newMessage(zygote: Long, conversationId: Long, senderId: Long, relativeIds: List<Long>?,
                   messageContent: String, chatMessageType: ChatMessageType, createTime: Long = 0L) : TChatMessage {
        val methodName = javaClass.simpleName + ".newMessage"
        logInfo(methodName, "params: $zygote, $conversationId, $senderId, " +
            "${relativeIds?.toTypedArray()?.contentToString()}, $messageContent, $chatMessageType, $createTime")

        val myTime = if (createTime == 0L) System.currentTimeMillis() else createTime
        val relativeIdsBuilder = StringBuffer(128)
        val relativeTChatMsgList = mutableListOf<TChatMessage>()

        relativeIds?.apply {
            for ((index, relativeId) in relativeIds.withIndex()) {
                relativeIdsBuilder.append(relativeId)
                if (index != relativeIds.size - 1) {
                    relativeIdsBuilder.append(",")
                }
                val relativeInstance = qryMessageById(relativeId)
                if (relativeInstance != null) {
                    relativeTChatMsgList.add(relativeInstance)
                }
            }
        }

        // A new message starts with flag 0. Bit 0 is clear, so the count and list queries include
        // it.
        val newInstance = TChatMessage(
            0, conversationId, senderId, 0, chatMessageType.value,
            messageContent, null, relativeIdsBuilder.toString(), null, myTime, myTime
        )
        val rowId = baseDao.impl_insertMessage(newInstance)
        newInstance.rowid = rowId
        // message_id is generated only if it is still 0 after the insert, and is then written back
        // to the stored row.
        if (newInstance.message_id == 0L) {
            newInstance.message_id = newInstance.genMessageId()
            updateMessage(newInstance)
        }
        logInfo(methodName, "relativeTChatMsgList size:${relativeTChatMsgList.size}")
        // This loop runs after message_id is settled, so each related message receives the final
        // id rather than 0.
        for (relativeTChatMsg in relativeTChatMsgList) {
            relativeTChatMsg.appendAfterIds(newInstance.message_id)
            updateMessage(relativeTChatMsg)
        }
        return newInstance
    }

    fun qryMessageById(messageId: Long) : TChatMessage? {
        return baseDao.impl_qryMessageById(messageId)
    }

    fun qryMessageByRowId(rowId: Long) : TChatMessage? {
        return baseDao.impl_qryMessageByRowId(rowId)
    }

    /**
     * With non-empty types and flags, the flag filter applies, and a null withOutFlags counts as
     * false. With types but no flags, only the types filter applies. With null or empty types,
     * flags are ignored and the whole conversation is paged.
     */
    fun qryMessagesByConversationAndTypesAndFlags(
        conversationId: Long, page: Int, pageSize :Int, types: List<Int>?,
        flags: List<Int>?, withOutFlags: Boolean?): List<TChatMessage> {

        var offset = 0
        offset = (page - 1) * pageSize
        if (offset < 0) offset = 0

        var limit = pageSize
        if (limit < 0) limit = 0

        return if (types.isNullOrEmpty() == false && flags.isNullOrEmpty() == false) {
            var flagInt = 0
            for (flag in flags) {
                flagInt = flagInt or flag
            }

            if (withOutFlags == true) {
                baseDao.impl_qryMessages_byConversationIdAndTypesWithoutFlags(
                    conversationId, types, flagInt, offset, limit)
            } else {
                baseDao.impl_qryMessages_byConversationIdAndTypesWithFlags(
                    conversationId, types, flagInt, offset, limit)
            }
        } else if (types.isNullOrEmpty() == false && flags.isNullOrEmpty() == true) {
            baseDao.impl_qryMessages_byConversationIdAndTypes(conversationId, types, offset, limit)
        } else {
            baseDao.impl_qryMessages_byConversationId(conversationId, offset, limit)
        }
    }

    fun qryMessagesByMsgIds(messageIds: List<Long>) : List<TChatMessage> {
        return baseDao.impl_qryMessagesByMsgIds(messageIds)
    }

    /**
     * The ids are matched against rowid, not message_id, and all folded flag bits must be set.
     */
    fun qryMessagesByRowIdsAndTypesWithFlags(messageIds: List<Long>,
        types: List<Int>, flags: List<Int>): List<TChatMessage> {
        var flagInt = 0
        for (flag in flags) {
            flagInt = flagInt or flag
        }

        return baseDao.impl_qryMessagesByRowIdsAndTypesWithFlags(messageIds, types, flagInt)
    }

    /**
     * The ids are likewise matched against rowid, and rows with any folded flag bit set are
     * excluded.
     */
    fun qryMessagesByRowIdsAndTypesWithoutFlags(messageIds: List<Long>,
              types: List<Int>, flags: List<Int>): List<TChatMessage> {
        var flagInt = 0
        for (flag in flags) {
            flagInt = flagInt or flag
        }

        return baseDao.impl_qryMessagesByRowIdsAndTypesWithoutFlags(messageIds, types, flagInt)
    }

    /**
     * text is used as the LIKE pattern unchanged, so a substring search needs % on both sides, as
     * in %hi%. No flag or created_at filter applies here.
     */
    fun qryMessagesByText(text: String, limit: Int) : List<TChatMessage> {
        return baseDao.impl_qryMessagesByText(text, limit)
    }

    fun qryMessagesByTextAndConversationIds(text: String, conversationIds: List<Long>,
                                            limit: Int) : List<TChatMessage> {
        return baseDao.impl_qryMessagesByTextAndConversationIds(text, conversationIds, limit)

    }

    /**
     * With byRowId true, the default, the stored row is reloaded by m.rowid, m is copied onto it
     * with copyFrom, and that row is written. If no row has that rowid, nothing is written. With
     * false or null, m itself is written.
     */
    fun updateMessage(m: TChatMessage, byRowId: Boolean? = true) {
        val methodName = javaClass.simpleName + ".updateMessage"
        logInfo(methodName, "TChatMessage: $m")

        if (byRowId == true) {
            val curInstance = qryMessageByRowId(m.rowid)
            if (curInstance != null) {
                curInstance.copyFrom(m)
                baseDao.impl_updateMessage(curInstance)
            }

        } else {
            baseDao.impl_updateMessage(m)
        }
    }


}
