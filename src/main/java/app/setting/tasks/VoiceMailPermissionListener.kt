/*
 * Starts a voicemail recording once the permission is granted. It shows the recording state,
 * resets progress, disables save, and starts the recorder. The recorder writes to the current
 * item's temporary file and reports back to VoiceMailRecordCallback. A progress runnable is posted
 * on the record button, and both callback paths remove it from that same view, which stops the
 * updates. On success the status text becomes a play link for the new file. Both success and error
 * end with saveEnabler.
 */
package app.setting.tasks

import app.account2.ClickActionListener2

import android.graphics.Color
import android.view.View
import app.hub.ModuleSetting.VoiceMailManager
import app.media2.VoiceMailRecordHelper
import permission.PermissionRequest.PermissionCallback
import app.toast.Toaster
import com.tz.android.businessline.setting.VoiceMailEditActivity
import java.io.File
import me.easyline.call.text.R

class VoiceMailPermissionListener(private val activity: VoiceMailEditActivity):
    PermissionCallback {

    /**
     * Resets progress and disables save before recording starts. Save is enabled again once the
     * recording is in its file.
     */
    override fun onGranted() {

        activity.recordingStateView.visibility  = View.VISIBLE


        // Shows the activity's maxDuration inside the recording message.
        activity.recordingStateView.text =activity. getString(R.string.Recording_xxx, activity.maxDuration.toString())

        activity.btnRecordView.text = activity.getString(R.string.Stop)
        activity.startTime = System.currentTimeMillis()

        activity.progressView.progress = 0
        activity.saveView.isEnabled = false
        activity.recorder.start4(voiceMailFileProvider = VoiceMailFileProvider(activity), listener = VoiceMailRecordCallback(activity))
        // Posting on btnRecordView matters, because removeCallbacks in both callbacks is called on
        // that same view.
        activity.btnRecordView.post(activity.progressRunnable)
    }

    /**
     * Nothing happens on denial, so the screen stays as it was.
     */
    override fun onDenied() {

    }
    /**
     * Tells the recorder where to write, which is the temporary voicemail file for the item being
     * edited.
     */
    class VoiceMailFileProvider(private val activity: VoiceMailEditActivity): VoiceMailRecordHelper.VoiceMailFileProvider {
        override fun getFile(): File {
            return VoiceMailManager.getVoiceMailTmpFile(activity.currentVoiceMailItem)
        }
    }

    class VoiceMailRecordCallback(private val activity: VoiceMailEditActivity): VoiceMailRecordHelper.VoiceMailRecordListener {

        /**
         * The status view is turned into a tappable play control for the recorded file.
         */
        override fun onFile(file: File) {
            activity.btnRecordView.removeCallbacks(activity.progressRunnable)

            activity.btnRecordView.text = activity.getString(R.string.re_record)

            activity.recordingStateView.visibility  = View.VISIBLE
            activity.recordingStateView.text =activity. getString(R.string.Play)
            activity.recordingStateView.setTextColor(Color.parseColor("#2287FF"))
            activity.recordingStateView.setOnClickListener(ClickActionListener2(activity, file, 10))
            // The new recording is what save needs.
            activity.saveEnabler.invoke()
        }

        /**
         * Stops the progress updater, resets the button text and re-enables save.
         */
        override fun onError(e: Throwable) {
            // This runs before the toast, so the progress updates stop even though no file was
            // produced.
            activity.btnRecordView.removeCallbacks(activity.progressRunnable)
            activity.btnRecordView.text = activity.getString(R.string.re_record)
            activity.saveEnabler.invoke()
            e.printStackTrace()
            Toaster.showText("record err:${e.message}")

        }

    }




}
