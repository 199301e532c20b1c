/*
 * Returns VoiceMailEditActivity.pendingItem once and clears it, so later calls get null until it
 * is set again.
 */
package com.tz.android.businessline.setting

import app.hub.VoiceMailItem

internal object PendingItemTaker : () -> VoiceMailItem? {

    override fun invoke(): VoiceMailItem? {
        val item = VoiceMailEditActivity.pendingItem
        VoiceMailEditActivity.pendingItem = null
        return item
    }
}
