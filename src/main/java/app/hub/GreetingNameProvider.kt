/*
 * Builds a greeting title numbered by the stored VoiceMailManagerCount value, and sets the shared
 * flag to true when a listed voicemail already has that exact title.
 */
package app.hub

import app.chat.util.Analytics
import kotlin.jvm.internal.Ref.BooleanRef

class GreetingNameProvider(
    item: VoiceMailItem,
    private val found: BooleanRef,
) : () -> String {
    override fun invoke(): String {
        val title =
            "Custom greeting #${Analytics.getInt("VoiceMailManagerCount", 0)}"
        for (voiceMail in ModuleSetting.VoiceMailManager.listVoiceMails()) {
            if (voiceMail.title == title) {
                found.element = true
                break
            }
        }
        return title
    }
}
