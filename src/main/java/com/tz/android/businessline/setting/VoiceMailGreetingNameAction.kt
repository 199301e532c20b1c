/*
 * Builds the next default greeting title from the voicemail_greeting string, " #" and the stored
 * VoiceMailManagerCount plus one, e.g. a count of 2 gives " #3"; a clash with an existing title
 * sets the flag.
 */
package com.tz.android.businessline.setting

import app.hub.VoiceMailItem
import app.hub.ModuleSetting.VoiceMailManager
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import app.chat.util.Analytics

class VoiceMailGreetingNameAction(private val activity: VoiceMailEditActivity, item: VoiceMailItem, private val voiceMailCount: Ref.BooleanRef) : () -> String {
    override fun invoke(): String {
        val name = activity.getString(R.string.voicemail_greeting) + " #" + (Analytics.getInt("VoiceMailManagerCount", 0) + 1)
        val existVoiceMails = VoiceMailManager.listVoiceMails()
        for (v in existVoiceMails) {
            if (v.title == name) {
                voiceMailCount.element = true
                // The count is raised so the next call makes the next number, not the same name.
                Analytics.put(Analytics.getInt("VoiceMailManagerCount", 0) + 1, "VoiceMailManagerCount")
                break
            }
        }
        // The name is returned even when it matches an existing title.
        return name
    }
}
