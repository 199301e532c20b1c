/*
 * When the conversation title lookup reports back, sets the first slot of a shared flag array to
 * true, logs under a shared tag and runs a shared completion action, each read from its Ref holder
 * at call time.
 */
package app.chat

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class ConversationTitleCallback(
    private val resultFlags: Ref.ObjectRef<Array<Boolean>>,
    private val titleLogTag: Ref.ObjectRef<String>,
    private val onDone: Ref.ObjectRef<Function0<Unit>>
) : (String?) -> Unit {

    override fun invoke(title: String?) {
        resultFlags.element[0] = true
        TZLog.i(titleLogTag.element, ":0 getConversationTitle done")
        onDone.element()
    }

}
