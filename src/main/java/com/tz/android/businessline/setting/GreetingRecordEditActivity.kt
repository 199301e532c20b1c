/*
 * Edits one greeting: onCreate takes an existing GreetingInfo from the intent or builds a new one,
 * and keeps `originalInfo` apart from the working `editedInfo`. Title edits write into
 * `editedInfo`, and `saveButtonUpdater` enables saving only while the two differ. During
 * recording, `progressUpdater` reposts itself on the record button every 100 ms and measures
 * elapsed time from `recordStartTime`. That field has to be set before the first post. At the
 * `recordDuration` limit it calls `finishRecording`, which resets the UI, stops `audioPlayer` and
 * clears `isRecording`.
 */
package com.tz.android.businessline.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2
import account.signin.tasks.ClickDispatcher3
import app.chat.ui.CommonUtils
import app.chat.ui2.BaseChatActivity
import app.media2.AudioPlayHelper
import app.media2.AudioPlayer
import app.media2.VoiceMailRecordHelper
import app.setting.tasks.GreetingRecordClickListener
import app.toast.Toaster
import callmenu.CallMenuManager
import com.tz.android.businessline.core.DeveloperServices
import com.tz.android.businessline.core.model.response.GreetingInfo
import me.easyline.call.text.R

class GreetingRecordEditActivity : BaseChatActivity() {
    /**
     * Greeting read from the "greetingInfo" extra, or null when a new greeting is being created.
     */
    var originalInfo: GreetingInfo? = null
    /**
     * Working copy that title edits write into; onCreate sets it either to `originalInfo?.copy()`
     * or to a freshly built GreetingInfo.
     */
    @JvmField var editedInfo: GreetingInfo? = null

    // Recording limit in seconds; shorter when the "greeting_record" developer switch is set
    val recordDuration: Int by CommonUtils.synchronizedLazy {
        if (DeveloperServices.switches.containsKey("greeting_record")) 5 else 30
    }

    /**
     * Start time of the current recording in epoch millis; both the progress and the countdown are
     * measured from it.
     */
    var recordStartTime = 0L
    var isRecording: Boolean = false
    /**
     * Compares with `!=`, so GreetingInfo's equals decides. For a new greeting `originalInfo` is
     * null, so any non-null `editedInfo` enables save.
     */
    val saveButtonUpdater: () -> Unit = {
        findViewById<TextView>(R.id.save_record).isEnabled = editedInfo != originalInfo
    }

    // Updates progress and countdown every 100 ms and stops once the limit is reached
    val progressUpdater: java.lang.Runnable = object : java.lang.Runnable {
        override fun run() {
            val cur = System.currentTimeMillis()
            // Example with the 30 s limit: after 7500 ms, progress = 7500 / 30000 * 100 = 25 and
            // second = 7, so the countdown shows 23.
            val duration = (recordDuration * 1000f)
            val progress = ((cur - recordStartTime) / duration * 100).toInt()
            findViewById<android.widget.ProgressBar>(R.id.progressBar).progress = progress
            val second = ((cur - recordStartTime) / 1000).toInt()

            findViewById<TextView>(R.id.recording_state).text=getString(R.string.Recording_xxx, (recordDuration - second).toString())
            // Truncation to Int means the stop only comes once the full limit has passed; with 5
            // s, 4999 ms gives 99 and posts one more tick.
            if (progress >= 100) {
                val textView = findViewById<TextView>(R.id.btn_record)
                // Cancels any tick still queued before finishing; finishRecording removes the
                // callbacks again.
                textView?.removeCallbacks(this)
                finishRecording(this@GreetingRecordEditActivity)
            } else {
                findViewById<TextView>(R.id.btn_record).postDelayed(this, 100)
            }
        }
    }
    /**
     * Created on first access; finishRecording and onDestroy both call stop on it.
     */
    val audioPlayer: VoiceMailRecordHelper by CommonUtils.synchronizedLazy {
        VoiceMailRecordHelper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_greeting)

        val btnRecord = findViewById<TextView>(R.id.btn_record)
        val recordingState = findViewById<TextView>(R.id.recording_state)
        btnRecord.setOnClickListener(GreetingRecordClickListener(this, 0))
        recordingState.setOnClickListener(ClickDispatcher3(this, 24))
        findViewById<TextView>(R.id.save_record).setOnClickListener(ClickActionListener(this, 25))
        findViewById<TextView>(R.id.cancel).setOnClickListener(ClickDispatcher2(this, 25))
        findViewById<TextView>(R.id.item_delete).setOnClickListener(GreetingRecordClickListener(this, 1))
        findViewById<EditText>(R.id.edit_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                editedInfo?.greetingTitle = s.toString()
                saveButtonUpdater()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        // The `as?` cast turns a missing or differently typed extra into null, which sends control
        // into the new-greeting branch.
        originalInfo = intent?.getSerializableExtra("greetingInfo") as? GreetingInfo
        if (originalInfo == null) {
            // The default title is numbered by the count of stored greetings, e.g. 3 local
            // greetings gives "Auto-Attendant Greeting 3".
            val size = CallMenuManager.getLocalGreetingList().size
            editedInfo = GreetingInfo(
                System.currentTimeMillis(),
                "Auto-Attendant Greeting $size",
                null,
                null
            ).also {
                it.addFlag(GreetingInfo.FLAG_NEW_CREATE)
            }
            // A greeting that has not been saved yet gets no delete action.
            findViewById<TextView>(R.id.item_delete).visibility = View.GONE;
        } else {
            editedInfo = originalInfo?.copy()
            // Delete is also hidden when this greeting's id matches the one CallMenuManager
            // reports as current.
            if (editedInfo?.greetingId == CallMenuManager.getCurrentGreetingId()) {
                findViewById<TextView>(R.id.item_delete).visibility = View.GONE
            }
        }
        editedInfo?.let {
            findViewById<EditText>(R.id.edit_title).setText(it.greetingTitle)
            // `isCanPlay` decides whether the screen opens in the re-record/play state or the
            // plain record state.
            updateRecordingUi(it.isCanPlay)
        }
    }

    /**
     * Plays the file at `filePath` and drives the same progress bar used during recording;
     * playback errors appear as a toast with the exception message.
     */
    fun playGreeting(filePath: String) {
        AudioPlayHelper.play(object : AudioPlayHelper.NameProvider {
            override fun getName(): String {
                return filePath
            }
        }, object : AudioPlayHelper.PlayListener {
            override fun onError(e: Throwable) {
                Toaster.showText("play err:${e.message}")
            }

            override fun onProgress(progress: Int) {
                findViewById<android.widget.ProgressBar>(R.id.progressBar).progress = progress
            }

            override fun onStop() {

            }
        })
    }

    /**
     * The parameter shadows the `isRecording` property. True switches the button to "re-record"
     * and shows a blue Play label; false hides that label and restores "Record".
     */
    fun updateRecordingUi(isRecording: Boolean) {
        if (isRecording) {
            findViewById<TextView>(R.id.btn_record).text = getString(R.string.re_record)
            findViewById<TextView>(R.id.recording_state).visibility = View.VISIBLE
            findViewById<TextView>(R.id.recording_state).text = getString(R.string.Play)
            findViewById<TextView>(R.id.recording_state).setTextColor(Color.parseColor("#2287FF"))
        } else {
            findViewById<TextView>(R.id.recording_state).visibility = View.GONE;
            findViewById<TextView>(R.id.btn_record).text = getString(R.string.Record)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception during teardown is swallowed, and a throw skips the stop calls after it.
        try {
            findViewById<TextView>(R.id.recording_state).removeCallbacks(progressUpdater)
            audioPlayer.stop()
            AudioPlayHelper.stopAll()
            AudioPlayer.stopAll()
        } catch (ex: Exception) {

        }
    }

    companion object {
        // Stops the recorder and resets the recording UI
        fun finishRecording(activity: GreetingRecordEditActivity) {
            activity.updateRecordingUi(false)
            activity.audioPlayer.stop();
            activity.saveButtonUpdater()
            activity.findViewById<TextView>(R.id.btn_record).removeCallbacks(activity.progressUpdater)
            activity.isRecording = false
        }
    }
}
