package app.chat

import app.util4.AppUtils
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

class FindMemberByNumber(private val conversation: ChatConversation, private val user: ChatUser) : Function1<String, ChatUser?> {
    /**
     * Both numbers are normalized with normalizeUsNumber before comparing. Returns null when members is
     * null or nothing matches.
     */
    override fun invoke(number0: String): ChatUser? {
        val number = AppUtils.normalizeUsNumber(number0)
        val members = conversation.members
        var found: ChatUser? = null
        if (members != null) {
            // Skips the given user; the last matching member wins
            for (member in members) {
                if (user.tChatUser.user_id != member.tChatUser.user_id
                    && AppUtils.normalizeUsNumber(member.getPhoneNumberAccount().toString()) == number
                ) {
                    found = member
                }
            }
        }
        return found
    }
}
