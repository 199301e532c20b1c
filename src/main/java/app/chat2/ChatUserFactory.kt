/*
 * Holds the chat database, a current-user supplier and a synchronized cache that UserQueueRunner
 * uses for its running flags.
 */
package app.chat2

import com.tz.android.easychat.db.ChatDB
import com.tz.android.easychat.module.ChatUser
import java.util.Collections
import java.util.HashMap

class ChatUserFactory(
    public var chatDB: ChatDB?,
    public var currentUserProvider: () -> ChatUser
) {
    var name = "ChatUserFactory"
    var cache = Collections.synchronizedMap(HashMap<Any, Any>())
}
