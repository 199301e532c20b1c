/*
 * Shows a bottom-sheet dialog for one call: the formatted number, the matched contact name or an
 * add-to-contact link, and a note field capped at 144 trimmed characters. The launcher stores the
 * number and record id in companion fields, then builds and shows the dialog. The lazy providers
 * read those fields on first access and clear them, so later reads must go through the providers,
 * which keep the cached value. Clicks are handled by listener objects built from the dialog and an
 * integer code. Analytics events are sent on entry and when the contact lookup returns.
 */
package app.calllog.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import app.analytics.FacebookHelper
import app.chat.util.AnalyticsLogger
import app.dialog.BaseDialog
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.setting.tasks.ClickDispatcher
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import app.util4.AppUtils

import com.tz.android.easycontact.module.ContactItem

import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties

class CallEditDialog(context: Context) : BaseDialog(context, R.style.TZUIBottomSheetDialogTheme) {
    /**
     * Becomes 1 once showCallNoteArea has run, and stays 0 while the add-contact area is shown.
     */
    @JvmField var noteAreaShown = 0

    // Reads the launch argument once and clears it
    val callNumberProvider = lazy {
        val number = callNumber
        callNumber = null
        number
    }
    /**
     * Works the same way as callNumberProvider. ContactSaveHandler and NoteRemovalCallback read it
     * later through .value and still get the cached id after the companion field is cleared.
     */
    val callRecordIdProvider = lazy {
        val id = callRecordId
        callRecordId = null
        id
    }
    /**
     * The stored phone type is read back by the lookup callback in onCreate, so this must run
     * before that callback logs event 32.
     */
    fun showCallNoteArea() {
        findViewById<LinearLayout>(R.id.add_contact_area).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.call_record_note_area).visibility = View.VISIBLE
        noteAreaShown = 1
        RtProperties.put("reportREMARK_EXPOSURE_PhoneType", "contact")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.libcall_edit_call_info)
        // These log calls are the first access to both providers, so the companion fields are
        // cleared as soon as the dialog is created.
        TZLog.i("LocalCallEditActivity", "callNumber:" + callNumberProvider.value)
        TZLog.i("LocalCallEditActivity", "callRecordMsgId:" + callRecordIdProvider.value)
        val window = window
        if (window != null) {
            // With no decor padding and a match-parent width, the sheet spans the full screen
            // width at the bottom.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            window.attributes = window.attributes.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        findViewById<TextView>(R.id.tv_number).text = AppUtils.formatPhoneNumber(callNumberProvider.value, false)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(SwitchClickListener(this, 21))

        // With a null number no lookup is made, so showCallNoteArea is not called from here.
        callNumberProvider.value?.let {
            ContactBridge.actions?.loadContactsByNumbers(listOf(it), object : ResultCallback<List<ContactItem>> {
                override fun onResult(contacts: List<ContactItem>?, error: Throwable?) {
                    // A null list or an error counts as no match, and the add-to-contact link is
                    // shown. In both branches the note area is revealed.
                    if (contacts?.isNotEmpty() == true) {
                        findViewById<TextView>(R.id.contact_display_name).text = contacts[0].name
                        findViewById<TextView>(R.id.call_record_note_area_add_to_contact).visibility = View.INVISIBLE
                        showCallNoteArea()
                    } else {
                        findViewById<TextView>(R.id.call_record_note_area_add_to_contact).visibility = View.VISIBLE
                        showCallNoteArea()
                    }
                    // The cast relies on showCallNoteArea having just stored this property.
                    val rt_phonetype = RtProperties.get("reportREMARK_EXPOSURE_PhoneType") as String
                    hashMapOf("PhoneType" to rt_phonetype).let {
                        AnalyticsLogger.logEvent(32, it)
                        FacebookHelper.sendEventByCode(32, it)
                    }
                }
            }, false)
        }

        findViewById<TextView>(R.id.tv_save).setOnClickListener(ClickDispatcher(this, 12))

        findViewById<EditText>(R.id.call_record_note_area_note_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                // Length checks use the trimmed text, so leading and trailing spaces do not count
                // toward the 144 limit or the counter.
                if (input.isNotEmpty() && input.length >= 144) {
                    if (input.length > 144) {
                        // Cuts the excess off the end; the nested change event shows the notice
                        // and updates the count.
                        val end = s.toString().trimEnd().length
                        // Example: two leading spaces followed by 146 characters give an input
                        // length of 146 and an end of 148. Characters 146 to 148 are deleted,
                        // which leaves exactly 144 after trimming.
                        s?.delete(end - (input.length - 144), end)
                        return
                    }
                    // Reached only at exactly 144 trimmed characters, including in the nested
                    // event that follows a cut.
                    Toast.makeText(getContext(), "only 144", Toast.LENGTH_SHORT).show()
                }

                findViewById<TextView>(R.id.call_record_note_area_word_count).setText("${input.length}/144")
            }
        })

        findViewById<TextView>(R.id.call_record_note_area_add_to_contact).setOnClickListener(ViewClickListener(this, 23))

        if ("Page_CallNote_Enter".isNotEmpty()) {
            val params = LinkedHashMap<String, String>()
            AnalyticsLogger.logPage("Page_CallNote_Enter", params)
            FacebookHelper.sendEvent("Page_CallNote_Enter", params)
        }
    }

    companion object {
        const val TAG = "CallEditDialog"
        @JvmField
        var callNumber: String? = null // for launch local call edit
        @JvmField
        var callRecordId: Long? = null // for launch local call edit

        object CallEditDialogLauncher {
            /**
             * A null activity shows nothing. Any throwable from building or showing the dialog is
             * printed and not rethrown.
             */
            fun show2(activity: Activity?, phoneNumber: String?, messageId: Long?) {
                if (activity == null) return
                try {
                    // These fields must be set before show(), because onCreate reads them through
                    // the providers.
                    callNumber = phoneNumber
                    callRecordId = messageId
                    CallEditDialog(activity).show()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
