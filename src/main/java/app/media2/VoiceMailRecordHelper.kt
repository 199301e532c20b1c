package app.media2

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import account.signin.tasks.TaskRunnable
import java.io.File

/**
 * Records a voicemail greeting from the microphone into the provider's file as 16-bit
 * little-endian mono PCM (gain-controlled), on its own thread; the file or the error is handed
 * to the listener on the main thread.
 */
class VoiceMailRecordHelper {

    companion object {
        const val SAMPLE_RATE = 8000
    }

    interface VoiceMailFileProvider {
        fun getFile(): File
    }

    interface FileProvider : VoiceMailFileProvider

    interface VoiceMailRecordListener {
        fun onFile(file: File)

        fun onError(e: Throwable)
    }

    @JvmField
    val tag = "VoiceMailRecordHelper#" + hashCode()

    @JvmField
    val sampleRate = SAMPLE_RATE

    /** Samples per gain-control frame. */
    @JvmField
    val frameSize = 80

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    @Volatile
    var recording = false

    @JvmField
    var fileProvider: VoiceMailFileProvider? = null

    @JvmField
    var listener: VoiceMailRecordListener? = null

    /** The microphone of the current recording: each recording gets its own, as its end releases it. */
    @JvmField
    var audioRecord: Lazy<AudioRecord> = lazy(::newAudioRecord)

    fun newAudioRecord() =
        AudioRecord(
            MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, getBufferSize() * 2
        )

    @JvmField
    val pcmBuffer: Lazy<ShortArray> = lazy { ShortArray(getBufferSize()) }

    /** Samples read from the recorder at a time. */
    fun getBufferSize(): Int =
        AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) / 2

    fun startRecord(fileProvider: VoiceMailFileProvider, listener: VoiceMailRecordListener) {
        if (recording) return
        this.fileProvider = fileProvider
        this.listener = listener
        if (audioRecord.isInitialized()) audioRecord = lazy(::newAudioRecord)
        recording = true
        Thread(TaskRunnable(this, 6), tag).start()
    }

    fun start4(voiceMailFileProvider: VoiceMailFileProvider, listener: VoiceMailRecordListener) =
        startRecord(voiceMailFileProvider, listener)

    fun stop() {
        recording = false
    }
}
