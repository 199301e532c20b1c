package app.media2

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import account.signin.tasks.TaskRunnable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays recorded voicemail/greeting files (16-bit little-endian mono PCM at
 * [VoiceMailRecordHelper.SAMPLE_RATE]) on an AudioTrack, one file at a time, reporting progress
 * in percent on the main thread.
 */
object AudioPlayHelper {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val tasks = CopyOnWriteArrayList<PlayTask>()

    /** Names the file to play. */
    interface NameProvider {
        fun getName(): String

        fun getFilePath(): String = getName()
    }

    interface PlayListener {
        fun onProgress(progress: Int)

        fun onError(e: Throwable)

        fun onStop()
    }

    /** One playback; the loop runs on its own thread until the end or until playing is cleared. */
    class PlayTask(@JvmField val nameProvider: NameProvider, @JvmField val listener: PlayListener?) : Runnable {
        @JvmField
        @Volatile
        var playing = true

        private val track: AudioTrack by lazy {
            AudioTrack(
                AudioManager.STREAM_MUSIC, VoiceMailRecordHelper.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, getBufferSize() * 2, AudioTrack.MODE_STREAM
            )
        }

        /** Samples written to the track per chunk. */
        fun getBufferSize(): Int = AudioTrack.getMinBufferSize(
            VoiceMailRecordHelper.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        ) / 2

        fun getAudioTrack(): AudioTrack = track

        override fun run() {
            try {
                TaskRunnable(this, 5).run()
            } catch (e: Throwable) {
                mainHandler.post { listener?.onError(e) }
            } finally {
                tasks.remove(this)
            }
        }
    }

    @JvmStatic
    fun play(nameProvider: NameProvider, listener: PlayListener?) {
        stopAll()
        val task = PlayTask(nameProvider, listener)
        tasks.add(task)
        Thread(task, "AudioPlayHelper").start()
    }

    @JvmStatic
    fun stopAll() {
        tasks.forEach { it.playing = false }
        tasks.clear()
    }
}
