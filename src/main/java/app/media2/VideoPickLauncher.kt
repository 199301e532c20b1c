/*
 * Starts the given intent for a result on the stored activity, using request code 31129.
 */
package app.media2

import android.app.Activity
import android.content.Intent


class VideoPickLauncher(webActivity: Activity) : (Intent) -> Unit {
    val activity: Activity = webActivity

    public override fun invoke(intentPickVideo: Intent){

        activity.startActivityForResult(intentPickVideo, 31129)

    }
}
