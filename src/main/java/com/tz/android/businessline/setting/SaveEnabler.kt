/*
 * Enables the edit screen's save button when the item's temporary recording file exists and is
 * non-empty; otherwise it enables it only for a non-blank trimmed title. The title watcher reruns
 * it after every edit.
 */
package com.tz.android.businessline.setting

import app.hub.ModuleSetting

class SaveEnabler(private val activity: VoiceMailEditActivity) : () -> Unit {

    override fun invoke() {
        val saveButton = activity.saveView
        if (ModuleSetting.VoiceMailManager.getVoiceMailTmpFile(activity.currentVoiceMailItem).exists() && ModuleSetting.VoiceMailManager.getVoiceMailTmpFile(activity.currentVoiceMailItem).length() > 0L) {
            saveButton.setEnabled(true)
            return
        }
        val inputStr = activity.titleView.text.toString().trim()
        saveButton.setEnabled(inputStr.length > 0)
    }
}
