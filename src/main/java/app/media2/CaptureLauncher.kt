/*
 * Starts the given intent from the stored activity for a result, using 32768 as the request code.
 */
package app.media2

import android.app.Activity
import android.content.Intent
import app.chat.ui2.BaseChatActivity

class CaptureLauncher(
    activity: BaseChatActivity,
) : (Intent) -> Unit {
    private val activity: Activity = activity

    override fun invoke(intent: Intent) {
        this.activity.startActivityForResult(intent, 32768)
    }
}
