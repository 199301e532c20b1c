/*
 * Marks the message to show its audio translation text, logs under the tag in tagRef, then runs
 * the function held in onDone, read when invoked.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class VoiceMailBodyAction(
    val message: ChatMessage,
    val tagRef: Ref.ObjectRef<String>,
    val onDone: Ref.ObjectRef<() -> Unit>
) : Function0<Unit>{

    override fun invoke() {
        // With null extProperties no flag is set, but onDone still runs.
        message.extProperties?.put("audio_translate_show_flag", true)
        TZLog.i(tagRef.element, "inflateVoiceMailBody setShouldShowAudioTranslateTxt(true)")
        onDone.element.invoke()
    }

}
