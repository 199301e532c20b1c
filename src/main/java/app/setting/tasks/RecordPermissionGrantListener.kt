package app.setting.tasks

import android.graphics.Color
import android.view.View
import app.chat.ui.ViewClickHandler
import app.hub.VoiceMailManager
import app.media2.VoiceMailRecordHelper
import app.permission.PermissionRequest
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity
import java.io.File
import me.easyline.call.text.R

/**
 * Recording starts only after the permission is granted. Denial leaves the screen unchanged.
 */
class RecordPermissionGrantListener(private val activity: VoiceMailEditActivity) : PermissionRequest.PermissionCallback {
    override fun onGranted() {
        activity.statusView.visibility = View.VISIBLE
        // Shows elapsedSeconds as it stands. This method does not reset it.
        activity.statusView.text = activity.getString(R.string.Recording_xxx, activity.elapsedSeconds.toString())

        activity.actionButton.text = activity.getString(R.string.Stop)
        // The start time and progress are reset before the recorder starts, so the timer counts
        // from this moment.
        activity.startTime = System.currentTimeMillis()
        activity.progressBar.progress = 0
        // Playback is blocked while recording. This listener does not enable it again.
        activity.playButton.isEnabled = false
        activity.recorder.start4(
            voiceMailFileProvider = object : VoiceMailRecordHelper.VoiceMailFileProvider {
                override fun getFile(): File {
                    // Recording goes to the temp file of the voice mail being edited, so
                    // nowEditingVoiceMail must be set.
                    return VoiceMailManager.getVoiceMailTmpFile(activity.nowEditingVoiceMail!!)
                }

            },
            listener = object : VoiceMailRecordHelper.VoiceMailRecordListener {
                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    Toaster.showText("record err:" + t.message)
                }

                override fun onFile(file: File) {
                    // The stop action runs first, then the screen switches to offering playback of
                    // the new file.
                    activity.stopRecordingAction.invoke()
                    activity.actionButton.text = activity.getString(R.string.re_record)
                    activity.statusView.visibility = View.VISIBLE
                    activity.statusView.text = activity.getString(R.string.Play)
                    activity.statusView.setTextColor(Color.parseColor("#2287FF"))
                    activity.statusView.setOnClickListener(ViewClickHandler(file, activity))
                }

            }
        )
        // The timer is posted only after the recorder has been started.
        activity.actionButton.post(activity.timerRunnable)
    }

    override fun onDenied() {

    }
}
