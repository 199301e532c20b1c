/*
 * Plays one audio source at a time and reports playback progress. play first stops every tracked
 * task, then creates an AudioPlayTask, records it in taskList by weak reference, prepares its
 * MediaPlayer synchronously on the calling thread and posts the task's progress ticker to the main
 * thread. stopAll takes a snapshot of the list and empties it under the lock, then stops and
 * releases each player that is still reachable, outside the lock. Errors while starting or
 * stopping are logged and posted to the main handler as TaskRunner0 or TaskRunner runnables, so
 * they never reach the caller.
 */
package app.media2

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.account2.ActionRunnable
import app.async.tasks.TaskRunner
import app.async.tasks.TaskRunner0
import me.syvovik.app.im.log.TZLog
import java.lang.ref.WeakReference

/**
 * Audio play helper: plays one source at a time and reports its progress.
 */
object AudioPlayer {

    /**
     * Every task's ticker and result runnable goes through this one main-thread handler, so
     * removeCallbacks in stopAll can find a ticker that was posted here.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds weak references, so a task nothing else references can be collected; its get() then
     * returns null and stopAll skips it. Every access locks on this list.
     */
    private val taskList: ArrayList<WeakReference<AudioPlayTask>> = ArrayList()

    interface AudioSource {
        fun getSourcePath(): String
    }

    interface AudioCallback {
        fun onStart()
        fun onError(t:Throwable)
        fun onProgress(value:Int/*0~100*/)
        fun onStop()
    }

    fun play(source: AudioSource, callback: AudioCallback) : AudioPlayTask {
        // Stopping before the new task is created is what keeps at most one tracked player
        // running.
        stopAll();
        return synchronized(taskList) {
            AudioPlayTask(source, callback).also {
                taskList.add(WeakReference(it))
            }
        }.apply {
            // If reset, setDataSource or prepare throws, the task stays in taskList and is still
            // returned to the caller.
            runCatching {
                player.reset()
                player.setOnCompletionListener(PlaybackCompletionListener(this, true))
                player.setOnPreparedListener(PlaybackPreparedListener(this, true))
                player.setDataSource(source.getSourcePath())
                player.prepare()
                // The ticker reschedules itself only while isPlaying is true when it runs, so if
                // playback has not started by then it reports once and stops.
                mainHandler.post(progressTicker)
            }.onFailure {
                it.printStackTrace()
                TZLog.i(tag, "start err!! ${it.message}")
                mainHandler.post(TaskRunner0(this, it, 14))
            }
        }
    }

    /**
     * Matches on the referent with ==, removes the first match only, and does nothing when no
     * entry matches.
     */
    fun removeTask(task: AudioPlayTask) {
        synchronized(taskList) {
            if (!taskList.isNullOrEmpty()) {
                taskList.firstOrNull { it1 -> it1.get() == task }?.also {
                    taskList.remove(it)
                }
            }
        }
    }

    /**
     * The lock is released before any player is stopped, so slow stop or release calls do not
     * block play or removeTask.
     */
    fun stopAll() {
        var taskListCopy :List<WeakReference<AudioPlayTask>>? = null
        synchronized(taskList) {
            taskListCopy = taskList.toMutableList()
            taskList.clear()
        }
        if (!taskListCopy.isNullOrEmpty()) {
            for (task in taskListCopy!!) {
                task.get()?.let { playTask ->
                    playTask.runCatching {
                        // The ticker is removed before release, so a pending tick never reads a
                        // released player.
                        mainHandler.removeCallbacks(progressTicker)
                        // Release runs even if stop throws; that exception then goes to onFailure,
                        // and the ActionRunnable below is skipped.
                        try {
                            player.stop()
                        } finally {
                            player.release()
                        }
                        mainHandler.post(ActionRunnable(this, 4))
                        removeTask(this);
                        TZLog.i(tag, "stop!!")
                    }.onFailure {
                        it.printStackTrace()
                        TZLog.i(playTask.tag, "stop err!! ${it.message}")
                        mainHandler.post(TaskRunner(playTask, it, 9))
                    }
                }
            }
        }
    }

    class AudioPlayTask(source: AudioSource, @JvmField val callback: AudioCallback) {
        @JvmField val tag = "AudioPlayTask"
        @JvmField val player = MediaPlayer()
        @JvmField var duration = 0
        val progressTicker = object : Runnable {
            override fun run() {
                try {
                    val pos = player.currentPosition
                    // Example: pos 1500 and duration 6000 give 1.0 * 1500 / 6000 * 100 = 25.
                    val progress = (1.0F * pos / duration * 100).toInt()
                    TZLog.d(tag, "onProgress ${progress}  ; ${pos}/${duration}")
                    callback.onProgress(progress)
                    if (player.isPlaying) {
                        mainHandler.postDelayed(this, 50L)
                    }
                } catch (t: Throwable) {
                    // A thrown read ends the ticker, because the postDelayed call is never
                    // reached.
                    t.printStackTrace()
                }
            }
        }
    }
}
