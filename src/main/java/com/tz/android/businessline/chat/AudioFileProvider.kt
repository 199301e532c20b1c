package com.tz.android.businessline.chat

import chatdata.getConversationCacheDir
import com.tz.android.easychat.module.ChatConversation
import app.media2.Mp3RecordHelper.Mp3FileProvider
import java.io.File

internal class AudioFileProvider(
    private val conversation: ChatConversation
) : Mp3FileProvider {
    /**
     * Each read makes a new name from the current millis. Read it once per recording. Two reads in
     * the same millisecond give the same file.
     */
    override val file: File
        get() {
            return File(getConversationCacheDir(conversation), "ar_" + System.currentTimeMillis() + ".mp3")
        }
}
