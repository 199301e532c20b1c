/*
 * Holds the chat database, a current-user supplier and a thread-safe cache for conversation work.
 */
package app.chat2

import com.tz.android.easychat.db.ChatDB
import com.tz.android.easychat.module.ChatUser
import java.util.Collections
import java.util.HashMap

class ChatConversationFactory(
    public val chatDB: ChatDB?,
    public var currentUserProvider: () -> ChatUser
) {
    var name = "ChatConversationFactory"
    var cache = Collections.synchronizedMap(HashMap<Any, Any>())
}
