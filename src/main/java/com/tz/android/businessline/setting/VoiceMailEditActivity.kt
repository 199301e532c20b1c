/*
 * Runs the screen for recording or editing one voicemail greeting. The starting item is taken once
 * from the shared pendingItem through PendingItemTaker, and currentItem is either a freshly titled
 * new item or a field-by-field copy of it. onCreate then wires the record, save, cancel, delete
 * and play views for one of three cases. The getters expose the private views so SaveEnabler and
 * the listener classes can reach them, and progressRunnable counts the recording down against
 * maxDuration. onPause and onDestroy stop the recorder and all audio playback.
 */
package com.tz.android.businessline.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.BusinessHourResponse
import app.hub.VoiceMailItem
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import app.media2.AudioPlayHelper
import app.media2.AudioPlayer
import app.media2.VoiceMailRecordHelper
import app.setting.tasks.VoiceMailEditClickListener
import app.setting.tasks.VoiceMailEditClickListener2
import app.setting.tasks.VoiceMailRecordClickListener
import app.setting.tasks.VoiceMailSaveListener

class VoiceMailEditActivity : BaseChatActivity() {

    companion object {
        @JvmField
        val DEFAULT_ITEM: VoiceMailItem? = null
        @JvmField
        val DEFAULT_VOICE_MAIL: VoiceMailItem? = null
        // Item handed over to this screen; it is taken and cleared on first read.
        var pendingItem: VoiceMailItem? = null
    }

    private val cancelButton by lazy { findViewById<TextView>(R.id.cancel) }
    private val saveButton by lazy { findViewById<TextView>(R.id.save) }
    private val titleEdit by lazy { findViewById<EditText>(R.id.edit_title) }
    val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    private val recordButton by lazy { findViewById<TextView>(R.id.btn_record) }
    private val recordingState by lazy { findViewById<TextView>(R.id.recording_state) }
    private val deleteButton by lazy { findViewById<TextView>(R.id.item_delete) }
    /**
     * This is resolved lazily and only once. Its first access, the log call in onCreate, takes and
     * clears pendingItem, and later reads reuse the cached value.
     */
    private val oldVoiceMailItem: VoiceMailItem? by lazy(PendingItemTaker)
    /**
     * The copy keeps the old item's id, so the first branch in onCreate is taken only when there
     * was no pending item.
     */
    private val currentItem: VoiceMailItem by lazy {
        if (oldVoiceMailItem == null) VoiceMailItem(System.currentTimeMillis()).apply {
            // The title is made again for as long as the maker raises the retry flag.
            val retry = Ref.BooleanRef()
            val titleMaker = VoiceMailGreetingNameAction(this@VoiceMailEditActivity, this, retry)
            var newTitle = titleMaker.invoke()
            while (retry.element) {
                retry.element = false
                newTitle = titleMaker.invoke()
            }
            title = newTitle
        }
        else VoiceMailItem().also {
            it.id = oldVoiceMailItem!!.id
            it.title = oldVoiceMailItem!!.title
            it.url = oldVoiceMailItem!!.url
            it.localUri = oldVoiceMailItem!!.localUri
            it.chosen = oldVoiceMailItem!!.chosen
        }
    }
    /**
     * Holds seconds and is fixed on first use; progressRunnable converts it to milliseconds.
     */
    val maxDuration: Int by lazy(MaxDurationProvider)
    @JvmField val recorder = VoiceMailRecordHelper()
    /**
     * While recording, this reposts itself on recordButton every 100 ms. With maxDuration 30 and
     * 15000 ms elapsed, percent is 15000 / 30000 * 100 = 50 and the label shows 15 seconds left.
     */
    var progressRunnable = object : Runnable {
        override fun run() {
            val currentTimeMillis = System.currentTimeMillis()
            val percent = ((currentTimeMillis - startTime) / (maxDuration * 1000f) * 100).toInt()
            progressBar.progress = percent
            val second = ((currentTimeMillis - startTime) / 1000).toInt()
            val leftSecond = (maxDuration - second).toString()
            recordingState.text = getString(R.string.Recording_xxx, leftSecond)
            // At the limit it stops reposting and clicks the record button, which hands the stop
            // to that button's listener.
            if (percent >= 100) {
                recordButton?.removeCallbacks(this)
                recordButton?.performClick()
            } else {
                recordButton.postDelayed(this, 100L)
            }
        }
    }
    /**
     * Holds the recording start in epoch milliseconds. It has to be set before progressRunnable is
     * first posted, or elapsed time is measured from zero.
     */
    var startTime = 0L
    var saveEnabler = SaveEnabler(this)

    /**
     * These getters expose the lazily bound private views and currentItem to SaveEnabler and to
     * the listener classes that receive this activity.
     */
    val btnRecordView: TextView
        get() = recordButton

    val titleView: EditText
        get() = titleEdit

    val deleteView: TextView
        get() = deleteButton

    val currentVoiceMailItem: VoiceMailItem
        get() = currentItem

    val progressView: ProgressBar
        get() = progressBar

    val recordingStateView: TextView
        get() = recordingState

    val saveView: TextView
        get() = saveButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_mail_edit)
        TZLog.i("VoiceMailEditActivity", "oldVoiceMailItem:" + oldVoiceMailItem)
        // The watcher is attached before setText below, so filling in the title already runs
        // saveEnabler once.
        titleEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                saveEnabler.invoke()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        currentItem.title?.let { titleEdit.setText(it) }
        // A new greeting hides delete, and record, save and cancel get listeners with mode 0.
        if (oldVoiceMailItem == null || oldVoiceMailItem!!.id != currentItem.id) {
            cancelButton.setOnClickListener(VoiceMailEditClickListener2(this, 0))
            deleteButton.visibility = View.GONE
            recordButton.setOnClickListener(VoiceMailEditClickListener(this, 0))
            saveButton.setOnClickListener(VoiceMailRecordClickListener(this, 0))
        } else {
            // An existing item whose isNew is set is shown read-only: record and save are hidden
            // and the title is locked. Only play and cancel respond.
            if (currentItem.isNew) {
                cancelButton.setOnClickListener(VoiceMailEditClickListener2(this, 2))
                recordButton.visibility = View.INVISIBLE
                saveButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.GONE
                titleEdit.setEnabled(false)
                recordingState.visibility = View.VISIBLE
                recordingState.text = getString(R.string.Play)
                recordingState.setTextColor(Color.parseColor("#2287FF"))
                recordingState.setOnClickListener(VoiceMailEditClickListener(this, 2))
            } else {
                cancelButton.setOnClickListener(VoiceMailSaveListener(this, 0))
                // Delete stays hidden only when a BusinessHourResponse is stored under this key,
                // its defaultGreetings is 0 and its voicemailId equals the item's url. For
                // example, voicemailId "x" with url "x" hides it, while url "y" shows it.
                val response = RtProperties.get("layout_voice_greeting_click") as? BusinessHourResponse
                val defaultGreetings = response?.defaultGreetings
                val isDefault = response != null && defaultGreetings == 0
                if (isDefault && response?.voicemailId == currentItem.url) {
                    deleteButton.visibility = View.GONE
                } else {
                    deleteButton.visibility = View.VISIBLE
                    deleteButton.setOnClickListener(VoiceMailEditClickListener2(this, 1))
                }
                // In this case the item can be replayed, re-recorded and saved.
                recordButton.text = getString(R.string.re_record)
                recordingState.visibility = View.VISIBLE
                recordingState.text = getString(R.string.Play)
                recordingState.setTextColor(Color.parseColor("#2287FF"))
                recordingState.setOnClickListener(VoiceMailEditClickListener(this, 1))
                recordButton.setOnClickListener(VoiceMailRecordClickListener(this, 1))
                saveButton.setOnClickListener(VoiceMailSaveListener(this, 1))
            }
        }
        // This runs after setText has already fired saveEnabler, so save always starts disabled
        // when onCreate ends.
        saveButton.isEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the onPause teardown without the per-step guards.
        recordingState.removeCallbacks(progressRunnable)
        recorder.stop()
        AudioPlayHelper.stopAll()
        AudioPlayer.stopAll()
    }

    override fun onPause() {
        super.onPause()
        // Each stop has its own guard so one failure does not skip the later ones; errors are
        // ignored.
        try {
            recordingState.removeCallbacks(progressRunnable)
        } catch (e: Throwable) {
        }
        try {
            recorder.stop()
        } catch (e: Throwable) {
        }
        try {
            AudioPlayHelper.stopAll()
        } catch (e: Throwable) {
        }
        try {
            AudioPlayer.stopAll()
        } catch (e: Throwable) {
        }
    }
}
