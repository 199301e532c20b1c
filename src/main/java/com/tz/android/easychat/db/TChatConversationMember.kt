/*
 * Holds one member of a conversation with its join time and flag; toString prints the join time as
 * a formatted date.
 */
package com.tz.android.easychat.db

import java.text.SimpleDateFormat
import java.util.Date

//聊天对话成员
data class TChatConversationMember(

    var rowid: Long,

    //聊天对话的Id
    var conversation_id: Long,

    // 聊天对话成员的userId
    var user_id: Long,

    // 聊天对话成员的加入对话时间
    var time: Long,

    // 聊天对话的成员的flag
    var flag: Int
) {
    override fun toString(): String {
        // Any formatting error is caught, and the time prints as empty instead of throwing.
        return "TChatConversationMember(rowid=$rowid, conversation_id=$conversation_id, user_id=$user_id, time=${
            try {
                SimpleDateFormat("yyyyy.MM.dd HH:mm:ss SSSZ").format(Date(time))
            } catch (e: Throwable) {
                ""
            }
        }, flag=$flag)"
    }
}
