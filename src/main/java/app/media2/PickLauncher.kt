/*
 * Starts the given intent from the stored activity for a result, using 31128 as the request code.
 */
package app.media2

import android.app.Activity
import android.content.Intent
import app.chat.ui2.BaseChatActivity

class PickLauncher(
    activity: BaseChatActivity,
) : (Intent) -> Unit {
    private val activity: Activity = activity

    override fun invoke(intent: Intent) {
        this.activity.startActivityForResult(intent, 31128)
    }
}
