/*
 * Plays the dial tone for a PSTN call from a file on disk. On start, the raw dial-tone resource is
 * copied to the given path on the IO dispatcher if no file exists there yet. A VoicePlayer is then
 * built for that file and played. Any failure along the way is caught and only logged.
 */
package app.call.pstn

import app.base.BaseApplication
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.media.VoicePlayer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class PSTNCallDialTonePlayer constructor(
    private val filePath: String
) {
    private val resourceId = R.raw.pstn_call_dialtone
    private val bufferSize = 8
    val tag = "PSTNCallDialTonePlayer"

    var job: Job? = null
    var player: VoicePlayer? = null

    private suspend fun createPlayer() {
        withContext(Dispatchers.IO) {
            TZLog.d(tag, "Begin extractDialToneRes")
            val outputFile = File(filePath)
            if (!outputFile.exists()) {
                try {
                    BaseApplication.instance!!.resources.openRawResource(resourceId).buffered().use { input ->
                        outputFile.outputStream().use { input.copyTo(it, 1024) }
                    }
                } catch (e: Throwable) {
                    // The partly written file is deleted so a later exists check cannot reuse a
                    // truncated tone. The error is rethrown so that startDialTone logs the failure
                    // and skips playback.
                    outputFile.delete()
                    throw e
                }
            }
        }
        player = VoicePlayer(
            8,
            filePath,
            bufferSize
        )
    }

    suspend fun startDialTone() {
        kotlin.runCatching {
            createPlayer()
            player?.play()
        }.onSuccess {
            TZLog.d(tag, "onSuccess")
        }.onFailure {
            TZLog.d(tag, "onFailure")
        }
    }

}
