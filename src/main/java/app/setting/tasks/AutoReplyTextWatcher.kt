/*
 * Enables the done button only when the title or detail has non-blank text that differs, after
 * trimming, from the message being edited, and caps the detail at 1000 characters. All three views
 * are looked up again on every change, and only afterTextChanged does any work.
 */
package app.setting.tasks

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.toast.Toaster
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import me.easyline.call.text.R

class AutoReplyTextWatcher(private val activity:AutoReplayItemEditActivity) :TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val editTitle = activity.findViewById<EditText>(R.id.edit_title)
        val editDetail = activity.findViewById<EditText>(R.id.edit_detail)
        val tvDone = activity.findViewById<TextView>(R.id.tv_done)
        // Both fields blank after trimming disables done. Otherwise done turns on only if at least
        // one trimmed field differs from editingMsg, so re-typing the saved text leaves it off.
        // This requires editingMsg to be set, because the !! calls throw when it is null.
        if(   (editTitle.text.trim().length > 0 ||  editDetail.text.trim().length != 0))
        {
            run {
                tvDone.isEnabled = (editTitle.text.trim().toString()!= activity.editingMsg!!.msgTitle.trim().toString())|| (editDetail.text.trim().toString()!= activity.editingMsg!!.msgContent.trim().toString())
            }
        } else {
            tvDone.isEnabled = false
        }
        // This is a reference check that tells the detail field's Editable apart from the title's,
        // so only the detail gets the length cap.
        if( s ==editDetail.getEditableText()) {
            val detail = s.toString()
            if (detail.length > 1000) {
                // For example, 1005 characters are cut to the first 1000 and the cursor is put at
                // the end. setText fires this watcher again, but the second pass sees exactly 1000
                // characters and does not cut again.
                editDetail.setText(detail.subSequence(0, 1000))
                editDetail.setSelection(1000)
                Toaster.showResource(R.string.tip_auto_reply_cotent_length_exceed )
                return
            }
        }

    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

   }
