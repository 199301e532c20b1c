/*
 * When a conversation image URI arrives, it sets slot 1 of the shared flag array, logs, and runs
 * the shared completion action. The URI itself is not used.
 */
package app.chat

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class ConversationImageUriLambda(
    private val flags: Ref.ObjectRef<Array<Boolean>>,
    private val tagRef: Ref.ObjectRef<String>,
    private val onDone: Ref.ObjectRef<() -> Unit>
) : (String?) -> Unit {
    override fun invoke(uri: String?) {
        flags.element[1] = true
        TZLog.i(tagRef.element, ":1 getConversationImgUri done")
        onDone.element.invoke()
    }
}
