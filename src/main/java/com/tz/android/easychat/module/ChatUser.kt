/*
 * Wraps a stored user row and parses its extension text into extInfo at construction, while
 * extProperties holds runtime values.
 */
package com.tz.android.easychat.module

import com.tz.android.easychat.db.TChatUser
import org.json.JSONObject
import java.util.HashMap

class ChatUser(
    val tChatUser: TChatUser
) {
    var extInfo: JSONObject? = null
    val extProperties: MutableMap<Any, Any?> = HashMap()

    /**
     * Unlike ChatConversation, extInfo stays null when the text is absent or is not valid JSON.
     */
    init {
        try {
            tChatUser.user_ext_info?.let {
                extInfo = JSONObject(it)
            }
        }catch (e: Exception) {}
    }

    override fun toString(): String {
        return "ChatUser(tChatUser=$tChatUser)"
    }
}
