/*
 * Receives the faked URL and access key and stores them on the audio helper. It then queues the
 * HTML upload task with the same start time, file name and callback.
 */
package app.media2

import me.syvovik.app.im.util.TZAsyncTaskHelper

internal class FakedUrlCallback(private val holder: AudioMessageHelper, private val startTime: Long, private val fileName: String, private val callback: Function2<String?, Throwable?, Unit>?) : Function2<String, String?, Unit> {
    override fun invoke(fakedUrl11: String, fakedKey: String?) {
        holder.fakedUrl = fakedUrl11
        holder.fakedImgUrlAccessKey = fakedKey ?: ""
        TZAsyncTaskHelper.get().post(VoiceHtmlUploadTask(holder, startTime, fileName, callback))
    }
}
