package app.async.tasks

import app.media2.AudioPlayer

/**
 * The type Task runner 0. Like [TaskRunner], the kind selects the deferred action to run.
 *
 * @param first the first param
 * @param second the second param
 * @param kind the kind
 */
class TaskRunner0(val first: Any?, val second: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // An audio play task that failed to start reports the error to its callback.
            14 -> {
                val task = first as AudioPlayer.AudioPlayTask
                val throwable = second as Throwable
                task.callback.onError(throwable)
            }
        }
    }
}
