/*
 * Runs the voice-mail recording flow once the permission request succeeds. It puts the edit screen
 * into recording state, starts the activity's recorder on the temp file of the current item and
 * posts the progress runnable. Both recorder callbacks stop that runnable and relabel the button,
 * and a finished file also turns the state label into a Play control. A denial leaves the screen
 * unchanged.
 */
package app.setting.tasks

import android.graphics.Color
import android.view.View
import app.account2.ClickActionListener2
import app.hub.ModuleSetting.VoiceMailManager
import app.media2.VoiceMailRecordHelper
import permission.PermissionRequest
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity
import java.io.File
import me.easyline.call.text.R

class RecordPermissionGrantListener(private val activity: VoiceMailEditActivity) : PermissionRequest.PermissionCallback {
    override fun onGranted() {
        activity.recordingStateView.visibility = View.VISIBLE
        activity.recordingStateView.text = activity.getString(R.string.Recording_xxx, activity.maxDuration.toString())

        activity.btnRecordView.text = activity.getString(R.string.Stop)
        activity.startTime = System.currentTimeMillis()
        activity.progressView.progress = 0
        activity.recordingStateView.isEnabled = false
        activity.recorder.start4(
            voiceMailFileProvider = object : VoiceMailRecordHelper.VoiceMailFileProvider {
                override fun getFile(): File {
                    // The recorder asks the provider for the file, so the path follows
                    // currentVoiceMailItem at that moment.
                    return VoiceMailManager.getVoiceMailTmpFile(activity.currentVoiceMailItem)
                }

            },
            listener = object : VoiceMailRecordHelper.VoiceMailRecordListener {
                override fun onError(t: Throwable) {
                    // Removing the pending runnable stops progress updates; the error path keeps
                    // no file and only shows the message in a toast.
                    activity.btnRecordView.removeCallbacks(activity.progressRunnable)
                    activity.btnRecordView.text = activity.getString(R.string.re_record)
                    t.printStackTrace()
                    Toaster.showText("record err:" + t.message)
                }

                override fun onFile(file: File) {
                    activity.btnRecordView.removeCallbacks(activity.progressRunnable)
                    activity.btnRecordView.text = activity.getString(R.string.re_record)
                    activity.recordingStateView.visibility = View.VISIBLE
                    activity.recordingStateView.text = activity.getString(R.string.Play)
                    activity.recordingStateView.setTextColor(Color.parseColor("#2287FF"))
                    activity.recordingStateView.setOnClickListener(ClickActionListener2(activity, file, 10))
                }

            }
        )
        // Posted after start4 returns; removeCallbacks in both recorder callbacks cancels any tick
        // still pending.
        activity.btnRecordView.post(activity.progressRunnable)
    }

    override fun onDenied() {

    }
}
