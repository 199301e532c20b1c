package com.tz.android.businessline.chat

import app.chat.getCacheDir
import com.tz.android.easychat.module.ChatConversation
import app.media2.Mp3RecordHelper.Mp3FileProvider
import java.io.File

internal class AudioFileProvider(
    private val conversation: ChatConversation
) : Mp3FileProvider {
    /**
     * Each call makes a new name from the current millis. Call it once per recording. Two calls in
     * the same millisecond give the same file.
     */
    override fun getFile(): File {
            return File(conversation.getCacheDir(), "ar_" + System.currentTimeMillis() + ".mp3")
        }
}
