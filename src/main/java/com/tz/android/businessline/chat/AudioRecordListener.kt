/*
 * Receives the outcome of an MP3 recording: a finished file is logged, turned into a file Uri and
 * handed to the chat activity's conversation through ConversationUriHandler, while errors are only
 * logged.
 */
package com.tz.android.businessline.chat

import android.net.Uri
import app.chat.ui.ConversationUriHandler
import app.media2.Mp3RecordHelper.Mp3RecordListener
import me.syvovik.app.im.log.TZLog
import java.io.File

internal class AudioRecordListener(
    private val activity: ChatActivity
) : Mp3RecordListener {
    override fun onFile(file: File) {
        TZLog.i("ChatActivity", "Audio Saved In ${file.path}")
        // Uri.fromFile builds a file-scheme Uri straight from the saved path.
        val fileUri = Uri.fromFile(file)

        activity.withConversation(ConversationUriHandler(fileUri,activity))
    }

    override fun onError(error: Throwable) {
        TZLog.i("ChatActivity", "Audio Record Error : ${error.message}")
    }

    override fun onStopped() {
    }
}
