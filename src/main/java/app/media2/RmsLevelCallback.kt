package app.media2

import me.syvovik.app.im.log.TZLog

/** Logs the level (RMS) of each buffer read from the microphone. */
class RmsLevelCallback(private val recordHelper: Mp3RecordHelper) : (ShortArray, Int) -> Unit {
    override fun invoke(samples: ShortArray, count: Int) {
        var sum = 0.0
        for (i in 0 until count) {
            sum += samples[i].toDouble() * samples[i]
        }
        val rms = if (count > 0) Math.sqrt(sum / count) else 0.0
        TZLog.d(recordHelper.tag, "rms:$rms")
    }
}
