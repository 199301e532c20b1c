/*
 * Lets the user edit or add one auto-reply message, for calls or for texts. There are three modes.
 * A default message is read-only. An existing custom message can be edited or deleted. A missing
 * "msg" extra means a new message is added. Done and delete put the message into the activity
 * result and then pass the click to a handler with a code: 17 for saving or deleting an existing
 * message, and 16 for adding one. The server answers come back through afterReplyMsgUpdate and
 * afterReplyMsgDel, and those close the screen only on success.
 */
package com.tz.android.businessline.setting

import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.isSuccess
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tz.android.businessline.core.model.response.ReplySettingData
import me.easyline.call.text.R
import app.setting.tasks.AutoReplayTextWatcher
import app.setting.tasks.AutoReplyTextWatcher
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics
import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2

/**
 * Creates or edits one auto-reply message. The message is returned as "msg" with RESULT_OK; a
 * delete also sets "deleted" to true. msgType 1 means calls, and any other value means texts.
 * Done and delete then send the change to the server, and the screen closes once it succeeds.
 */
class AutoReplayItemEditActivity : BaseChatActivity() {
    /**
     * Null until Done is pressed when a message is added; otherwise it is the same object passed
     * in and is edited in place.
     */
    var editingMsg: ReplySettingData.Msg? = null
    /**
     * Default of 1 (calls) when the caller sets no "msgType" extra.
     */
    var msgType: Int = 1
    /**
     * Calls findViewById every time; nothing is cached.
     */
    fun findViewCached(id: Int): View? = findViewById(id)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_replay_calls_setting_edit)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(View.OnClickListener {
            finish()
        })
        // The cast accepts null, which selects add mode below.
        editingMsg = intent.getSerializableExtra("msg") as ReplySettingData.Msg?
        msgType = intent.getIntExtra("msgType", 1)
        if (editingMsg != null) {
            // A default message can only be read: both fields are disabled and Done is hidden. The
            // delete row also stays hidden, because of the check below.
            if (editingMsg!!.isDefault) {
                findViewById<EditText>(R.id.edit_title).isEnabled = false
                findViewById<EditText>(R.id.edit_detail).isEnabled = false
                findViewById<TextView>(R.id.tv_done).visibility = View.GONE

                findViewById<EditText>(R.id.edit_title).setText(editingMsg!!.msgTitle)
                findViewById<EditText>(R.id.edit_detail).setText(editingMsg!!.msgContent)
            } else
            {
                findViewById<EditText>(R.id.edit_title).setText(editingMsg!!.msgTitle)
                findViewById<EditText>(R.id.edit_detail).setText(editingMsg!!.msgContent)
                // Done starts disabled when editing; the same AutoReplyTextWatcher, built with
                // this activity, watches both fields.
                findViewById<TextView>(R.id.tv_done).isEnabled = false
                val textWatcher = AutoReplyTextWatcher(this);
                findViewById<EditText>(R.id.edit_title).addTextChangedListener(textWatcher)
                findViewById<EditText>(R.id.edit_detail).addTextChangedListener(textWatcher)


                findViewById<TextView>(R.id.tv_done).setOnClickListener(View.OnClickListener {
                    if (msgType == 1) {
                        Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayCallsSave)
                    } else {
                        Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayTextsSave)
                    }
                    val editedTitle = findViewById<EditText>(R.id.edit_title).text.toString()
                    val editDetail = findViewById<EditText>(R.id.edit_detail).text.toString()
                    // Writes the typed text into the received message object before it is returned
                    // as the result.
                    editingMsg!!.msgTitle=editedTitle
                    editingMsg!!.msgContent=editDetail
                    val intent = Intent()
                    intent.putExtra("msg", editingMsg)
                    setResult(Activity.RESULT_OK, intent)
                    // The result is set before the click handler runs, so it is ready if the
                    // screen closes after a successful save.
                    ClickActionListener(this, 17).onClick(it)
                })
            }
        } else
        {
            // In add mode Done also starts disabled, but this branch watches both fields with
            // AutoReplayTextWatcher instead.
            findViewById<TextView>(R.id.tv_done).isEnabled = false
            val textWatcher = AutoReplayTextWatcher(this);
            findViewById<EditText>(R.id.edit_title).addTextChangedListener(textWatcher)
            findViewById<EditText>(R.id.edit_detail).addTextChangedListener(textWatcher)


            findViewById<TextView>(R.id.tv_done).setOnClickListener(View.OnClickListener {
                if (msgType == 1) {
                    Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayCallsAdd)
                } else {
                    Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayTextsAdd)
                }
                val editedTitle = findViewById<EditText>(R.id.edit_title).text.toString()
                val editDetail = findViewById<EditText>(R.id.edit_detail).text.toString()

                // A fresh message that carries this screen's msgType, with defSet 0 and the typed
                // title and text; it is also stored in editingMsg.
                var msg = ReplySettingData.Msg(0, "", msgType, 0, 0, "", "")
                editingMsg = msg
                msg.defSet = 0
                msg.msgTitle=editedTitle
                msg.msgContent=editDetail
                val intent = Intent()
                intent.putExtra("msg", editingMsg)
                setResult(Activity.RESULT_OK, intent)
                // Adding goes to ClickDispatcher2 with code 16, unlike the save and delete paths,
                // which use code 17.
                ClickDispatcher2(this, 16).onClick(it)
            })
        }
        // msgType 1 shows the calls title; any other value shows the texts title.
        if (msgType == 1) {
            findViewById<TextView>(R.id.tv_title).text=getString(R.string.auto_replay_to_calls)
        } else {
            findViewById<TextView>(R.id.tv_title).text=getString(R.string.auto_replay_to_texts)
        }

        // Delete is offered only for an existing custom message, never for a default or a new one.
        if (editingMsg != null && !editingMsg!!.isDefault) {
            findViewById<ConstraintLayout>(R.id.view_delete).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.view_delete).setOnClickListener(View.OnClickListener {
                if (msgType == 1) {
                    Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayCallsDelete)
                } else {
                    Analytics.recordEvent(Analytics.Event_ClickSettingPage_CustomizeAutoReplayTextsDelete)
                }
                val intent = Intent()
                intent.putExtra("msg", editingMsg)
                intent.putExtra("deleted", true)
                setResult(Activity.RESULT_OK, intent)
                ActionClickListener(this, 17).onClick(it)
            })

        }
    }

    /** Server answer to adding a reply message: the loading dialog goes, and the screen closes on success. */
    fun afterReplyMsgUpdate(result: Any?) {
        dismissDialog()
        // A result that is not a DtBaseModel is cast to null before isSuccess sees it. The dialog
        // is dismissed in every case, but the screen stays open unless the call succeeded.
        if (isSuccess(result as? DtBaseModel<Any?>)) finish()
    }

    /** Server answer to deleting the reply message; handled like an update. */
    fun afterReplyMsgDel(result: Any?) = afterReplyMsgUpdate(result)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
