package app.setting.tasks

import android.view.View
import android.widget.TextView
import com.tz.android.businessline.setting.GreetingRecordEditActivity
import me.easyline.call.text.R
import permission.PermissionRequest

/**
 * With the microphone allowed, a tap on record starts a new greeting recording, or ends the one
 * running. Denial leaves the screen unchanged.
 */
class RecordPermissionCallback(private val activity: GreetingRecordEditActivity) : PermissionRequest.PermissionCallback {
    override fun onGranted() {
        if (activity.isRecording) {
            GreetingRecordEditActivity.finishRecording(activity)
            return
        }
        activity.isRecording = true
        activity.recordStartTime = System.currentTimeMillis()
        activity.findViewById<TextView>(R.id.btn_record).text = activity.getString(R.string.Stop)
        activity.findViewById<TextView>(R.id.recording_state).visibility = View.VISIBLE
        activity.audioPlayer.start4(
            voiceMailFileProvider = GreetingFileProvider(activity),
            listener = GreetingRecordListener(activity)
        )
        activity.progressUpdater.run()
    }

    override fun onDenied() {
    }
}
