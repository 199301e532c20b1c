/*
 * Starts each given intent for a result on the wrapped Activity, always with request code 32769.
 */
package app.media2

import android.app.Activity
import android.content.Intent

class ActivityLauncher(private val activity: Activity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivityForResult(intent, 32769)
    }
}
