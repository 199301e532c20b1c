/*
 * Wraps a stored conversation row with runtime data (members, recent messages, unread count) and
 * derives display values from them. The conversation kind comes from the member count and type,
 * and the preview text and relative timestamp come from the newest message. Extension JSON is
 * parsed once at construction. mergeFrom copies the runtime fields from a fresh instance with the
 * same id, so an existing object can be refreshed in place.
 */
package com.tz.android.easychat.module

import com.tz.android.easychat.db.ChatConversationType
import com.tz.android.easychat.db.TChatConversation
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class ChatConversation(
    val tChatConversation: TChatConversation
) {
    /**
     * lastMessage, lastMessageDesc and lastMessageTime all read index 0 as the newest message.
     */
    var lastMessages: List<ChatMessage>? = null //list is order by time desc

    var members: List<ChatUser>? = null

    /**
     * Stays -1 until it is assigned or copied in by mergeFrom.
     */
    var unreadMessageCount: Int = -1

    val extProperties: MutableMap<Any, Any?> = HashMap()
    /**
     * Always non-null once init has run, even when the stored text is missing or is not valid
     * JSON.
     */
    var extInfo: JSONObject? = null

    /**
     * Pads single-digit days to two characters, so 7 gives "07" and 15 stays "15".
     */
    private fun getDayStr(day: Int): String {
        return if (day<10) {
            "0$day"
        }else {
            "$day"
        }
    }
    /**
     * Expects a Calendar month constant, which is zero-based (January is 0), and any other value
     * gives "?".
     */
    private fun getMonthStr(month: Int,short: Boolean = true): String {
        return when(month) {
            Calendar.JANUARY -> if (short) "Jan" else "January"
            Calendar.FEBRUARY -> if (short) "Feb" else "February"
            Calendar.MARCH -> if (short) "Mar" else "March"
            Calendar.APRIL -> if (short) "Apr" else "April"
            Calendar.MAY -> if (short) "May" else "May"
            Calendar.JUNE -> if (short) "Jun" else "June"
            Calendar.JULY -> if (short) "Jul" else "July"
            Calendar.AUGUST -> if (short) "Aug" else "August"
            Calendar.SEPTEMBER -> if (short) "Sep" else "September"
            Calendar.OCTOBER -> if (short) "Oct" else "October"
            Calendar.NOVEMBER -> if (short) "Nov" else "November"
            Calendar.DECEMBER -> if (short) "Dec" else "December"
            else -> "?"
        }
    }

    val isGroupConversation: Boolean
        get() {
            // A group needs more than two members, so null members never count as a group.
            return members != null && members!!.size > 2
        }

    val isSingleChat: Boolean
        get() {
            // A null member list counts as zero, so any non-official conversation with two or
            // fewer members, or with no members loaded, is single.
            return if (members?.size ?: 0 > 2) {
                false
            } else {
                tChatConversation.conversation_type != ChatConversationType.Official.value
            }
        }

    val isOfficialConversation: Boolean
        get() {
            return tChatConversation.conversation_type == ChatConversationType.Official.value
        }

    val lastMessage: ChatMessage?
        get() {
            return if (lastMessages != null && lastMessages!!.isNotEmpty()) {
                lastMessages!![0]
            } else {
                null
            }
        }
    val lastMessageDesc: String
        get() {
            val lastMessage = if (lastMessages != null && lastMessages!!.isNotEmpty()) {
                lastMessages!![0]
            } else {
                null
            }
            // The result is an empty string when there is no message, no content, or content
            // without a description.
            if (lastMessage == null) {
                return ""
            }
            if (lastMessage.msgContent == null) {
                return ""
            }
            return lastMessage.msgContent!!.desc ?: ""
        }

    val lastMessageTime: String
        get() {
            val lastMessage = if (lastMessages != null && lastMessages!!.isNotEmpty()) {
                lastMessages!![0]
            } else {
                null
            } ?: return ""
            // Both calendars use the default time zone, so the comparisons below work on local
            // dates.
            val calendarNow = Calendar.getInstance()
            calendarNow.timeInMillis = System.currentTimeMillis()
            val calendarMsg = Calendar.getInstance()
            calendarMsg.timeInMillis = lastMessage.tChatMessage.time
            // A message from a different year shows a full numeric date with a four-digit year.
            return if (calendarMsg.get(Calendar.YEAR) < calendarNow.get(Calendar.YEAR)) {
                SimpleDateFormat("M/dd/yyyy").format(calendarMsg.time)
            } else if (calendarMsg.get(Calendar.YEAR) > calendarNow.get(Calendar.YEAR)) {
                SimpleDateFormat("M/dd/yyyy").format(calendarMsg.time)
            } else {
                // For the same year but a different month, the result is the short month name plus
                // the padded day, so March 5 becomes "Mar 05".
                if (calendarMsg.get(Calendar.MONTH) < calendarNow.get(Calendar.MONTH)) {
                    "${getMonthStr(calendarMsg.get(Calendar.MONTH))} ${getDayStr(calendarMsg.get(
                        Calendar.DAY_OF_MONTH))}"
                } else if (calendarMsg.get(Calendar.MONTH) > calendarNow.get(Calendar.MONTH)) {
                    "${getMonthStr(calendarMsg.get(Calendar.MONTH))} ${getDayStr(calendarMsg.get(
                        Calendar.DAY_OF_MONTH))}"
                }else {
                    // Within the same month, a day difference of 0 shows the clock time and 1
                    // shows "Yesterday". Any other difference, including later days, shows the
                    // month and day.
                    if (calendarNow.get(Calendar.DAY_OF_MONTH) - calendarMsg.get(Calendar.DAY_OF_MONTH)==0) {
                        SimpleDateFormat("h:mm a").format(calendarMsg.time)
                    }else if (calendarNow.get(Calendar.DAY_OF_MONTH) - calendarMsg.get(Calendar.DAY_OF_MONTH)==1) {
                        "Yesterday"
                    }else {
                        "${getMonthStr(calendarMsg.get(Calendar.MONTH))} ${getDayStr(calendarMsg.get(
                            Calendar.DAY_OF_MONTH))}"
                    }
                }
            }
        }

    fun updateMembers(members: List<ChatUser>?) {
        this.members = members
    }

    /**
     * 合并两个id相同的ChatConversation信息
     */
    fun mergeFrom(from: ChatConversation) {
        // The ids must match, or the call does nothing. The stored row, extInfo and extProperties
        // are kept either way.
        if (this.tChatConversation.conversation_id == from.tChatConversation.conversation_id) {
            this.members = from.members
            this.unreadMessageCount = from.unreadMessageCount
            this.lastMessages = from.lastMessages
        }
    }

    override fun toString(): String {
        return "ChatConversation(tChatConversation=$tChatConversation, lastMessages.size=${lastMessages?.size}, members.size=${members?.size}, unreadMessageCount=$unreadMessageCount)"
    }

    /**
     * This block runs after the property initializers above, so extInfo's null default is already
     * set before it. A missing or unparsable conversion_ext_info leaves an empty JSONObject
     * instead.
     */
    init {
        try {
            tChatConversation.conversion_ext_info?.apply {
                extInfo = JSONObject(this)
            }
        }catch (e: Exception) {
            extInfo = JSONObject()
        }
        if (extInfo == null) {
            extInfo = JSONObject()
        }
    }
}
