/*
 * Mutable chat message record with bit flags and a comma-separated list of follow-up message ids.
 * Flags are kept as one Int that setFlag, clrFlag and hasFlag change or test with bit masks.
 * copyFrom overwrites this instance in place from another record.
 */
package com.tz.android.easychat.db

import java.util.UUID

data class TChatMessage(
    var rowid: Long,
    var conversation_id: Long,
    var user_id: Long,
    var message_id: Long,
    var message_type: Int,
    var message_content: String,
    var message_ext_info: String?,
    var before_ids: String?,
    var after_ids: String?,
    var update_time: Long,
    var time: Long,
    var flag: Int = 0
) {
    /**
     * Copies every field. When isCopyAll is true, a null ext info, before_ids or after_ids in the
     * source keeps the current value. When it is false or null, nulls are copied through.
     */
    fun copyFrom(from: TChatMessage, isCopyAll: Boolean? = true) {
        rowid = from.rowid
        conversation_id = from.conversation_id
        user_id = from.user_id
        message_id = from.message_id
        message_type = from.message_type
        message_content = from.message_content
        if(isCopyAll == true){
            message_ext_info = from.message_ext_info ?: message_ext_info
            before_ids = from.before_ids ?: before_ids
            after_ids = from.after_ids ?: after_ids
            update_time = from.update_time
            time = from.time
            flag = from.flag
        } else {
            message_ext_info = from.message_ext_info
            before_ids = from.before_ids
            after_ids = from.after_ids
            update_time = from.update_time
            time = from.time
            flag = from.flag
        }
    }

    /**
     * True only if every given flag's bits are all set. With no arguments, or a flag of value 0,
     * the check passes.
     */
    fun hasFlag(vararg items: ChatMessageFlag): Boolean {
        var ret = true
        for (i in items) {
            if ((flag and i.value) != i.value) {
                return false
            }
        }
        return ret
    }

    fun setFlag(vararg items: ChatMessageFlag) {
        for (i in items) {
            flag = flag or i.value
        }
    }

    fun clrFlag(vararg items: ChatMessageFlag) {
        for (i in items) {
            // inv() clears just that flag's bits, e.g. flag 0b110 minus 0b010 gives 0b100.
            flag = flag and i.value.inv()
        }
    }

    /**
     * Returns the high 64 bits of a random UUID and does not assign message_id.
     */
    fun genMessageId(): Long {
        return UUID.randomUUID().mostSignificantBits
    }

    /**
     * Adds an id once: "5,7" plus 9 gives "5,7,9", while plus 7 stays "5,7". If any stored entry
     * is not a Long, after_ids is left unchanged.
     */
    fun appendAfterIds(messageId: Long) {
        if (after_ids.isNullOrEmpty()) {
            after_ids = messageId.toString()
        }else{
            try {
                val ids = after_ids?.split(",")?.map{ it.toLong() }
                if (ids != null && !ids.contains(messageId)) {
                    val l = ids.toMutableList()
                    l.add(messageId)
                    val sb = StringBuffer(128)
                    l.forEachIndexed { idx, v ->
                        sb.append(v)
                        if (idx != l.lastIndex) {
                            sb.append(",")
                        }
                    }
                    after_ids = sb.toString()
                }
            }catch (e: Throwable) {

            }
        }
    }

    override fun toString(): String {
        return "TChatMessage(rowid=$rowid, conversation_id=$conversation_id, user_id=$user_id, message_id=$message_id, " +
                "message_type=$message_type, message_content='$message_content', message_ext_info=$message_ext_info, " +
                "before_ids=$before_ids, after_ids=$after_ids, update_time=$update_time, time=$time, " +
                "flag=${Integer.toHexString(flag)})"
    }
}
