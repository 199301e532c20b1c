/*
 * Holds one conversation row, with a flag bit field built from ChatConversationFlag values;
 * setFlag and clrFlag change one bit at a time, and genConversationId returns a random id.
 */
package com.tz.android.easychat.db

import java.util.UUID

//聊天对话整体的属性的
data class TChatConversation(

    var rowid: Long,

    //聊天的构建者
    var zygote_user_id: Long,

    //从属于所在聊天对话的ID
    var conversation_id: Long,

    // 从属于所在聊天对话的类型The type of the belong to own conversation
    var conversation_type: Int,

    // 从属于所在聊天版本 The version of the belong to own conversation
    var conversion_version: Int = 0,

    // 对话从属的userId
    var user_id: Long,

    // 此聊天中群员数量
    var member_count: Int,

    // 此聊天中消息数量
    var message_count: Int,

    // 此聊天最新更新时间毫秒时间戳
    var update_time: Long,

    // 此聊天对话进一步描述
    var conversion_ext_info: String?,

    // 聊天对话创建时间毫秒时间戳
    var time: Long,

    // 聊天对话的整体flag
    var flag: Int = 0
) {
    override fun toString(): String {
        return "TChatConversation(rowid=$rowid, zygote_user_id=$zygote_user_id, conversation_id=$conversation_id, conversation_type=$conversation_type, conversion_version=$conversion_version, user_id=$user_id, member_count=$member_count, message_count=$message_count, update_time=$update_time, conversion_ext_info=$conversion_ext_info, time=$time, flag=$flag)"
    }

    fun setFlag(chatConversationFlag: ChatConversationFlag) {
        // OR keeps the other bits: flag 0 with RemovedFromChatConversationList (0x0001) becomes 1,
        // and setting it twice still gives 1.
        this.flag = this.flag or chatConversationFlag.value
    }

    fun clrFlag(chatConversationFlag: ChatConversationFlag) {
        // AND with the inverted value clears only that bit, so 0x0003 becomes 0x0002.
        this.flag = this.flag and chatConversationFlag.value.inv()
    }

    /**
     * 生成对话Id
     */
    fun genConversationId(): Long {
        val uuid = UUID.randomUUID()
        // Uses the upper 64 bits of a random UUID, so the id may be negative; no field of this
        // object is read.
        return uuid.mostSignificantBits
    }
}
