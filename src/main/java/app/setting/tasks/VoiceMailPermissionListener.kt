package app.setting.tasks

import android.graphics.Color
import android.view.View
import app.hub.ModuleSetting.VoiceMailManager
import app.media2.VoiceMailRecordHelper
import app.permission.PermissionRequest.PermissionCallback
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity
import java.io.File
import me.easyline.call.text.R

class VoiceMailPermissionListener(private val activity: VoiceMailEditActivity):
    PermissionCallback {

    /**
     * Resets progress and disables save before recording starts. Save stays disabled until
     * something re-enables it.
     */
    override fun onGranted() {

        activity.statusView.visibility  = View.VISIBLE


        activity.statusView.text =activity. getString(R.string.Recording_xxx, activity.recordingSeconds.toString())

        activity.actionButton.text = activity.getString(R.string.Stop)
        activity.recordStartTime = System.currentTimeMillis()

        activity.progressBar.progress = 0
        activity.saveButton.isEnabled = false
        activity.recordHelper.startRecord(VoiceMailFileProvider(activity),VoiceMailRecordCallback(activity))
        // Posting through a view runs the progress updater on the UI thread.
        activity.actionButton.post(activity.updateProgressRunnable)
    }

    /**
     * A denied permission leaves the screen unchanged.
     */
    override fun onDenied() {

    }
    class VoiceMailFileProvider(private val activity: VoiceMailEditActivity): VoiceMailRecordHelper.FileProvider {
        override fun getFile(): File {
            // voiceMailItem must be set before recording starts, or this throws.
            return VoiceMailManager.getVoiceMailTmpFile(activity.voiceMailItem!!)
        }
    }

    class VoiceMailRecordCallback(private val activity: VoiceMailEditActivity): VoiceMailRecordHelper.VoiceMailRecordListener {

        /**
         * When recording stops, the status text becomes a play link for the recorded file.
         */
        override fun onFile(file: File) {
            activity.onRecordStopped.invoke()

            activity.actionButton.text = activity.getString(R.string.re_record)

            activity.statusView.visibility  = View.VISIBLE
            activity.statusView.text =activity. getString(R.string.Play)
            activity.statusView.setTextColor(Color.parseColor("#2287FF"))
            activity.statusView.setOnClickListener { activity.playRecord(file) }
        }

        /**
         * This does not re-enable save or reset the button text.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            Toaster.showText("record err:${e.message}")

        }

    }




}
