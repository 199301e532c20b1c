package app.media2

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import account.signin.tasks.TaskRunnable
import app.account2.ActionRunnable
import me.elrania.app.im.mp3recorder.LameUtil
import java.io.File
import java.util.LinkedList

/**
 * Records a chat voice message as MP3: one thread reads the microphone (with gain control) and
 * queues PCM buffers, a second encodes them into the provider's file. The file, an error or the
 * stop reach the listener on the main thread.
 */
class Mp3RecordHelper {

    interface Mp3RecordListener {
        fun onFile(file: File)

        fun onError(e: Throwable)

        fun onStopped()
    }

    interface Mp3FileProvider {
        fun getFile(): File
    }

    @JvmField
    val tag = "Mp3RecordHelper#" + hashCode()

    @JvmField
    val sampleRate = VoiceMailRecordHelper.SAMPLE_RATE

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** True while the microphone is read. */
    @JvmField
    @Volatile
    var running = false

    /** True from the start of the read thread until it has queued its last buffer. */
    @JvmField
    @Volatile
    var stopRequested = false

    @JvmField
    var listener: Mp3RecordListener? = null

    @JvmField
    var fileProvider: Mp3FileProvider? = null

    /** (sample count, samples) read but not yet encoded. */
    @JvmField
    val pendingBuffers = LinkedList<Pair<Int, ShortArray>>()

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

    fun start2(fileProvider: Mp3FileProvider, listener: Mp3RecordListener) {
        if (running) return
        this.fileProvider = fileProvider
        this.listener = listener
        synchronized(pendingBuffers) { pendingBuffers.clear() }
        LameUtil.init(sampleRate, 1, sampleRate, 32, 7)
        if (audioRecord.isInitialized()) audioRecord = lazy(::newAudioRecord)
        running = true
        Thread(TaskRunnable(this, 4), "$tag.record").start()
        Thread(ActionRunnable(this, 5), "$tag.encode").start()
    }

    fun stop() {
        running = false
        handler.post { listener?.onStopped() }
    }
}
