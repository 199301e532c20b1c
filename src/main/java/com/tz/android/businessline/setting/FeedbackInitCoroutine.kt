/*
 * Sends the feedback content, with whether the send-data checkbox is ticked, by running
 * SendFeedbackContinuation on Dispatchers.IO behind a dialog, then closes the dialog and sets
 * isSendingEmail.
 */
package com.tz.android.businessline.setting

import android.widget.CheckBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.easyline.call.text.R
import app.setting.tasks.SendFeedbackContinuation

suspend fun FeedbackActivity.initFeedback(content: String) {
    showDialog()
    val isChecked = findViewById<CheckBox>(R.id.cb_send_data).isChecked()
    withContext(Dispatchers.IO) {
        SendFeedbackContinuation(this@initFeedback, this@initFeedback, content, isChecked).run()
    }
    dismissDialog()
    isSendingEmail = true
}
