package app.media2

import android.app.Activity
import android.content.Intent
import com.tz.common.activity.BaseWebActivity

class VideoPickLauncher(webActivity: BaseWebActivity) : (Intent) -> Unit {
    val activity: Activity = webActivity

    public override fun invoke(intentPickVideo: Intent){

        activity.startActivityForResult(intentPickVideo, 31129)

    }
}
