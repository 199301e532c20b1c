package dtmf

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the short local DTMF tone of a dial key. Holders release toneGenerator under lock and set
 * it to null; a player without a generator stays silent.
 */
class DtmfTonePlayer(context: Context?) {

    val lock = Any()

    var toneGenerator: ToneGenerator? = null

    private val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    init {
        synchronized(lock) {
            toneGenerator = try {
                ToneGenerator(AudioManager.STREAM_DTMF, TONE_VOLUME)
            } catch (e: RuntimeException) {
                // The tone generator can be refused by the audio system; keys then play no tone.
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * [tone] is a ToneGenerator tone: TONE_DTMF_0..9 equal 0..9, TONE_DTMF_S is "*", TONE_DTMF_P
     * is "#". No tone is played while the ringer is silent or on vibrate.
     */
    fun playTone(tone: Int) {
        val ringerMode = audioManager?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return
        }
        synchronized(lock) {
            toneGenerator?.startTone(tone, TONE_LENGTH_MS)
        }
    }

    companion object {
        private const val TONE_VOLUME = 80
        private const val TONE_LENGTH_MS = 150
    }
}
