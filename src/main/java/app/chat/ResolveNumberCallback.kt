/*
 * Handles the user resolved for a conversation. It marks slot 2 of the shared array and then calls
 * the completion held in onDoneRef. With no user or no phone number this happens at once.
 * Otherwise a coroutine asks the account API whether the number is blocked, records true under
 * isNumberBlocked in the conversation's extProperties, and then finishes the same way.
 */
package app.chat

import app.chat.util.CoroutineUtils
import app.hub.AccountHolder
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import me.syvovik.app.im.log.TZLog

class ResolveNumberCallback(
    private val logTagRef: Ref.ObjectRef<String>,
    private val blockedRef: Ref.ObjectRef<Array<Boolean>>,
    private val onDoneRef: Ref.ObjectRef<() -> Unit>,
    private val conversation: ChatConversation
) : (ChatUser?) -> Unit {
    override fun invoke(user: ChatUser?) {
        if (user == null) {
            TZLog.i(logTagRef.element, ":2 cu null")
            // Slot 2 is set on every path before onDoneRef runs.
            blockedRef.element[2] = true
            onDoneRef.element()
        } else {
            val numberStr: String? = user.getPhoneNumberAccount()
            if (numberStr == null) {
                blockedRef.element[2] = true
                TZLog.i(logTagRef.element, ":2 num null")
                onDoneRef.element()
            } else {
                CoroutineUtils.getScope().launch {
                    val verifyResult = AccountHolder.api?.isNumberBlocked(numberStr)
                    // A null API or a null result counts as not blocked, so nothing is stored.
                    if (verifyResult == true) {
                        conversation.extProperties["isNumberBlocked"] = true
                    }
                    blockedRef.element[2] = true
                    TZLog.i(logTagRef.element, ":2 num null")
                    onDoneRef.element()
                }
            }
        }
    }
}
