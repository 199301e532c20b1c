/*
 * Shows the auto-record setting screen: an on/off switch, a row that picks the recording type, and
 * a row that opens the recorded files list. The "status" extra from the Intent sets both the
 * switch and the type label. A value of 0 or less means off, and a positive value is a 1-based
 * index into the auto_record_type string array. recordStatus holds the chosen type. The picker's
 * dismiss callback updates it, and the row label is read from it each time.
 */
package com.tz.android.businessline.setting

import com.tz.android.libcall.record.RecordFilesActivity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.tz.android.businessline.widget.OneChoosePickerDlg
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics
import account.signin.tasks.ClickActionListener
import app.setting.tasks.AutoRecordPickerCallback
import kotlin.jvm.internal.Ref

class AutoRecordCallsSettingActivity : BaseChatActivity() {
    /**
     * 1-based index into auto_record_type once onCreate has run; before that it may be 0 or
     * negative, which means off.
     */
    var recordStatus : Int = 0
    var typePicker : OneChoosePickerDlg? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_record_call_setting)

        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        recordStatus = intent.getIntExtra("status", 0)
        // For example, status 0 turns the switch off, and status 2 turns it on.
        findViewById<SettingItemView4>(R.id.auto_record_switcher).value = recordStatus > 0
        // The type row can be used only while the switch is on; a click on the switch does not
        // update this here.
        findViewById<SettingItemView2>(R.id.auto_record_settings).enable = findViewById<SettingItemView4>(R.id.auto_record_switcher).value

        // When recording is off, 1 is used so the label lookup has a valid index; status 0
        // therefore shows the first type.
        if (recordStatus <= 0) {
            recordStatus = 1
        }
        findViewById<SettingItemView2>(R.id.auto_record_settings).value = resources.getStringArray(R.array.auto_record_type)[recordStatus - 1]

        findViewById<SettingItemView4>(R.id.auto_record_switcher).setOnClickListener(View.OnClickListener {
            Analytics.recordEvent(Analytics.Event_ClickSettingPage_AutoRecordSwitch)
            // The switch is not toggled here; the click goes to ClickActionListener with code 16.
            ClickActionListener(this, 16).onClick(it)
        })


        findViewById<SettingItemView2>(R.id.auto_record_settings).setOnClickListener(View.OnClickListener {
            Analytics.recordEvent(Analytics.Event_ClickSettingPage_AutoRecordChoices)
            // The picker's selection is 1-based like recordStatus; cancelling keeps it.
            typePicker = OneChoosePickerDlg(this, getString(R.string.auto_record_settings), resources.getStringArray(R.array.auto_record_type), recordStatus)
            // Runs each time the dialog closes. AutoRecordPickerCallback first gets the picker and
            // the label array, and then recordStatus is read from the picker's selection.
            typePicker!!.onOnDismiss = {
                AutoRecordPickerCallback(this, Ref.ObjectRef<Array<String>>().apply { element = resources.getStringArray(R.array.auto_record_type) })(typePicker!!)
                recordStatus = typePicker!!.selectType
                // A selectType of 0 is raised to 1 so the label lookup below never reads index -1.
                if (recordStatus == 0) recordStatus = 1
                findViewById<SettingItemView2>(R.id.auto_record_settings).value = resources.getStringArray(R.array.auto_record_type)[recordStatus - 1]
            }
            typePicker!!.show()

        })



        findViewById<SettingItemView2>(R.id.record_files).setOnClickListener(View.OnClickListener {
            Analytics.recordEvent(Analytics.Event_ClickSettingPage_ManageAutoRecordFiles)

            // Opens the recorded files list through RecordFilesActivity's own start helper.
            RecordFilesActivity.start(this@AutoRecordCallsSettingActivity)

        })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
