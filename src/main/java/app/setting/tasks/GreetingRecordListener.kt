/*
 * Connects the voice recorder's callbacks to the greeting edit screen. A finished file marks the
 * greeting as having a new recording and updates the UI and save button. An error shows a toast
 * and only clears the recording flag.
 */
package app.setting.tasks

import com.tz.android.businessline.core.model.response.GreetingInfo
import app.media2.VoiceMailRecordHelper
import app.toast.Toaster
import com.tz.android.businessline.setting.GreetingRecordEditActivity
import java.io.File

class GreetingRecordListener(private val recordActivity: GreetingRecordEditActivity): VoiceMailRecordHelper.VoiceMailRecordListener {

    override fun onFile(file: File) {

        // If editedInfo is null, no flag is set, but the UI and save button are still updated.
        recordActivity.editedInfo?.addFlag(GreetingInfo.FLAG_RECORD_UPDATE)
        recordActivity.updateRecordingUi(true)
        recordActivity.isRecording = false
        recordActivity.saveButtonUpdater()

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        Toaster.showText("record err:${e.message}")
        // Unlike onFile, no UI refresh and no save-button update happen here.
        recordActivity.isRecording = false

    }


}
